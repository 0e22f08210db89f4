package unnamed

/**
 * Implementation of [BaseBridgeCallback] for [WebContentView].
 *
 * @property webView The [WebContentView]
 * @param handlerName The bridge name.
 * @param bridgeVersion The bridge version.
 */
class WebViewBridgeCallback(
    private val webView: WebContentView,
    handlerName: String,
    bridgeVersion: String
) : BaseBridgeCallback(handlerName, bridgeVersion) {
    /**
     * The base handling runs first, then the view's action handler, if set, gets the same
     * navigation.
     */
    override fun onNavigate(url: String, parameters: HashMap<String, Any>) {
        super.onNavigate(url, parameters)
        webView.actionHandler?.onNavigate(url, parameters)
    }

    override fun onClose() {
        webView.listener?.onClose()
    }

    override fun onUrlLoaded(url: String) {
        webView.listener?.onUrlOpened(url)
    }

    /**
     * Bridge visibility is reported to the listener as a loading state change.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        webView.listener?.onLoadingChanged(visible)
    }

    override fun onParametersReceived(parameters: HashMap<String, Any>) {
        webView.listener?.onStatusChanged(parameters)
    }

    override fun onParametersChanged(parameters: HashMap<String, Any>) {
        webView.listener?.onEventTracked(parameters)
    }

    override fun onEventParameters(parameters: HashMap<String, Any>) {
        webView.listener?.onPayloadAction(parameters)
    }

    /**
     * Pending load work is cancelled first, then the view is marked hidden so it does not come
     * back after detach.
     */
    override fun onDetach() {
        webView.removeCallbacks(webView.loadRunnable)
        webView.webviewVisibilityManager?.updateVisibility(webView, shouldBeVisible = false)
    }
}
