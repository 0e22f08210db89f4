/*
 * Lets the embedded web view open URLs by forwarding each one to the article web view's listener
 * on the main dispatcher.
 */
package fr.torralio.editorial.features.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseWebView as EmbeddedWebView

class ArticleNavigationHandler(
    private val controller: ArticleWebView
) : EmbeddedWebView.UrlOpener {

    override fun openUrl(url: String) {
        // Delegate to UI callback for opening the URL.
        CoroutineScope(Dispatchers.Main).launch {
            // The listener is read when the coroutine runs, and a null listener drops the URL.
            controller.listener?.onUrlOpened(url)
        }
    }

}
