/*
 * Scrolls horizontally to 0 and vertically to the web view's scrollPosition, which is read when
 * the runnable runs.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleWebView

/**
 * Brings an article's web view back to the scroll position it had, once its content is laid out.
 */
class ScrollRunnable(private val webView: ArticleWebView) : Runnable {
    override fun run() {
        webView.scrollTo(0, webView.scrollPosition)
    }
}
