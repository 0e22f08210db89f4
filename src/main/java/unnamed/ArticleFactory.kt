/*
 * Builds the article fragment for one pager element and passes push-open rule checks on to the
 * injected workflow manager. An EditorialElement supplies its own content, content type and the
 * caller's tracking and rich-text flags. Any other element gets empty URL content, is opened as an
 * article, and has both flags turned off.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ArticleFactory @Inject internal constructor(
    private val appWorkflowManager: AppWorkflowManager,
) : ArticleFactoryContract {
    override fun createArticleFragment(
        uuid: String,
        editorialConfiguration: EditorialConfiguration,
        isRichTextDiffusion: Boolean,
        element: PagerElement,
        navigationInfo: NavigationInfo?,
        shouldTrackAnalytics: Boolean,
        pagerKey: String,
        articleIndex: Int,
    ): EditorialContentFragment {
        return if (element is EditorialElement) {
            // newInstance takes its ten arguments by position, so their order must match its
            // parameter list exactly.
            EditorialContentFragment.newInstance(
                uuid,
                editorialConfiguration,
                element.id,
                element.content,
                navigationInfo,
                element.elementContentType,
                shouldTrackAnalytics,
                pagerKey,
                articleIndex,
                isRichTextDiffusion,
            )
        } else {
            // Only id, uuid, configuration, navigation info, pager key and index carry over here;
            // the caller's shouldTrackAnalytics and isRichTextDiffusion are ignored and false is
            // passed for both.
            EditorialContentFragment.newInstance(
                uuid,
                editorialConfiguration,
                element.id,
                EditorialUrlContent(""),
                navigationInfo,
                ContentKind.ARTICLE,
                false,
                pagerKey,
                articleIndex,
                false,
            )
        }
    }

    /**
     * Adds no logic of its own; the workflow manager decides which rules run.
     */
    override fun checkRulesOnArticleOpenFromPush() {
        appWorkflowManager.checkRulesOnArticleOpenFromPush()
    }
}
