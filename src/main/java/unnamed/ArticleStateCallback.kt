/*
 * Pushes an article menu state into the article that a SearchFragment's child pager currently
 * shows, then refreshes that article's web analytics. invoke stores the state on the pager's
 * current EditorialContentFragment in every case. It rebuilds tracking parameters only when the
 * view model is loaded and has content, and sends them only when the web view exists.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleMenuState
import fr.torralio.editorial.features.article.ArticleViewModel
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialPagerFragment

class ArticleStateCallback(val host: SearchFragment) : Function1<ArticleMenuState, Unit> {

    override fun invoke(state: ArticleMenuState) {
        val fragments = host.childFragmentManager.fragments
        val firstFragment = fragments.getOrNull(0)
        // Only the first child fragment is checked; any other type, or no child at all, means
        // nothing happens.
        if (firstFragment is EditorialPagerFragment) {
            val currentFragment = firstFragment.getCurrentFragment()
            val contentFragment = currentFragment as? EditorialContentFragment
            if (contentFragment != null) {
                contentFragment.menuState = state
                if (contentFragment.viewModel.isLoaded()) {
                    val content = contentFragment.viewModel.editorialContent
                    if (content != null) {
                        val params = ArticleViewModel.buildTrackingParams(
                            contentFragment.viewModel,
                            content,
                            null,
                            null,
                            state,
                            126
                        )
                        contentFragment.articleWebView?.updateAnalytics(params)
                    }
                }
            }
        }
    }
}
