package unnamed

class StatusListenerAdapter(private val javascriptWebView: JsWebView) : StatusEvents.StatusListener {
    override fun onStatusChanged(status: StatusEvents.WebViewError) {
        // Errors are forwarded only while the web view has not finished loading.
        if (javascriptWebView.loaded.not()) {
            javascriptWebView.listener?.onError(status)
        }
    }
}
