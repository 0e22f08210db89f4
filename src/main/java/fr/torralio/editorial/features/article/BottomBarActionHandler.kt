/*
 * Function object that forwards each bottom bar action, unchanged, to the fragment's
 * onBottomBarAction.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

internal class BottomBarActionHandler(
    private val fragment: EditorialContentFragment
) : (EditorialBottomBarAction) -> Unit {
    override fun invoke(action: EditorialBottomBarAction) {
        fragment.onBottomBarAction(action)
    }
}
