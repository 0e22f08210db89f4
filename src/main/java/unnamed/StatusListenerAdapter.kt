/*
 * Reports each load status change to the web view's listener as an error, but only while the view
 * is not yet loaded.
 */
package unnamed

class StatusListenerAdapter(private val javascriptWebView: JsWebView) : BaseWebView.StatusListener {
    override fun onStatusChanged(status: BaseWebView.LoadStatus) {
        if (javascriptWebView.isLoaded.not()) {
            javascriptWebView.listener?.onError(status)
        }
    }
}
