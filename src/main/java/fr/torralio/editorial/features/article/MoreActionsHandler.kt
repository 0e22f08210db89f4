/*
 * Opens the more-actions screen only when the loaded content has an element id; otherwise the call
 * does nothing. It passes a mutable copy of the list, that id as fromMediaId, the fragment's
 * elementId as nextMediaId and the content's analytics data, tagged with the action bar source.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import fr.torralio.foundation.navigation.NavigationInfo

internal class MoreActionsHandler(private val fragment: EditorialContentFragment) :
    (List<*>) -> Unit {
    override fun invoke(moreActionList: List<*>) {
        fragment.viewModel.editorialContent?.element?.id?.let {
            fragment.schemeService.openMoreActions(
                moreActionList = moreActionList.toMutableList(),
                fromMediaId = it,
                nextMediaId = fragment.elementId,
                params = fragment.viewModel.editorialContent?.analyticsData,
                navigationInfo = NavigationInfo(sourceKey = ArticleActionBarSource.key)
            )
        }
    }
}
