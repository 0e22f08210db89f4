/*
 * Turns each ArticleViewState emission into calls on the fragment. A loading state shows the
 * loader, but only once the web view exists. A content state either loads the HTML right away or
 * waits for a long click on the container, depending on module configuration. It then stores the
 * text-to-speech state. Content and error states both end by refreshing the bottom bar visibility.
 */
package unnamed

import androidx.lifecycle.Observer
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment

class ArticleStateObserver(val articleFragment: EditorialContentFragment) : Observer<ArticleViewState> {
    override fun onChanged(value: ArticleViewState) {
        when (value) {
            is ArticleViewState.LoadingState -> {
                // If articleWebView is still null, the loading state is dropped and nothing is
                // shown.
                if (articleFragment.articleWebView != null) {
                    articleFragment.showLoading()
                }
            }

            is ArticleViewState.ContentState -> {
                // With delayed rendering, nothing is loaded now: the content state goes to an
                // ArticleLongClickListener on the container.
                if (articleFragment.moduleConfiguration.delayWebViewsRendering) {
                    articleFragment.articleContainer.setOnLongClickListener(null)
                    articleFragment.articleContainer.setOnLongClickListener(
                        ArticleLongClickListener(
                            articleFragment,
                            value
                        )
                    )
                } else {
                    articleFragment.loadWebContent(
                        value.editorialContentResult,
                        value.html,
                        value.templateVars,
                        value.baseUrl
                    )
                }

                //Update AudioState
                articleFragment.audioState = value.textToSpeechState
                articleFragment.updateBottomBarVisibility()
            }

            is ArticleViewState.ErrorState -> {
                articleFragment.showError(value.error)
                articleFragment.updateBottomBarVisibility()
            }
        }
    }
}
