/*
 * Checks the web view's loaded flag only when it runs, so a page that loaded before then makes it
 * do nothing.
 */
package unnamed

/**
 * Posted when a JavaScript web view starts loading its page: a page that has not reported itself
 * loaded when it runs is given up, and the listener is told to close (the screen shows its error).
 */
class TimeoutTask(private val webView: JsWebView) : Runnable {
    override fun run() {
        if (!webView.isLoaded) {
            webView.listener?.onClose()
        }
    }
}
