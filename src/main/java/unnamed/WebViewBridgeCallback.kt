package unnamed

import unnamed.LmdWebView as WebContentView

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
    override fun onAction(url: String, parameters: HashMap<String, Any?>) {
        super.onAction(url, parameters)
        webView.actionHandler?.dispatchAction(url, parameters)
    }

    override fun closeWebview() {
        webView.listener?.onClose()
    }

    override fun openRoute(url: String) {
        webView.listener?.onUrlOpened(url)
    }

    /**
     * Bridge visibility is reported to the listener as a loading state change.
     */
    fun onVisibilityChanged(visible: Boolean) {
        webView.listener?.onLoadingChanged(visible)
    }

    fun onParametersReceived(parameters: HashMap<String, Any>) {
        webView.listener?.onStatusChanged(parameters)
    }

    override fun trackEvent(parameters: HashMap<String, Any?>) {
        webView.listener?.onEventTracked(parameters)
    }

    fun onEventParameters(parameters: HashMap<String, Any>) {
        webView.listener?.onPayloadAction(parameters)
    }

    /**
     * Pending load work is cancelled first, then the view is marked hidden so it does not come
     * back after detach.
     */
    fun onDetach() {
        webView.removeCallbacks(webView.loadRunnable)
        webView.webviewVisibilityManager?.onWebViewDetached()
    }

    /** The page says it is ready: it is revealed now rather than after the load delay. */
    override fun notifyWebviewReady() {
        webView.removeCallbacks(webView.loadRunnable)
        webView.post(webView.loadRunnable)
    }

    // The subscription page has no consent or opt-out actions.
    override fun showConsentManager(param: HashMap<String, Any?>) {}
    override fun updateConsent(param: HashMap<String, Any?>) {}
    override fun setOptOut(optOut: Boolean) {}
}
