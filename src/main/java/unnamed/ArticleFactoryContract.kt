/*
 * createArticleFragment receives everything a page needs and must return a fragment: the element,
 * the configuration, the nullable navigation info, the tracking flag, the pager key and the index.
 * checkRulesOnArticleOpenFromPush takes no arguments, so implementations work from state they
 * hold.
 */
package unnamed

import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * What the app decides for the editorial pager: the fragment that shows a page's element, and the
 * rules checked when an article is opened from a push. Implemented by [ArticleFactory].
 */
interface ArticleFactoryContract {
    fun createArticleFragment(
        uuid: String,
        editorialConfiguration: EditorialConfiguration,
        isRichTextDiffusion: Boolean,
        element: PagerElement,
        navigationInfo: NavigationInfo?,
        shouldTrackAnalytics: Boolean,
        pagerKey: String,
        articleIndex: Int,
    ): EditorialContentFragment

    fun checkRulesOnArticleOpenFromPush()
}
