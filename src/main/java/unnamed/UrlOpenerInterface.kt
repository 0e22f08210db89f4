/*
 * The listener is read on each call; with none set, the link is dropped.
 */
package unnamed

/** Hands the links a JavaScript web view's page opens to its listener (the screen opens them). */
class UrlOpenerInterface(private val webView: JsWebView) : BaseWebView.UrlOpener {
    override fun openUrl(url: String) {
        webView.listener?.onUrlOpen(url)
    }
}
