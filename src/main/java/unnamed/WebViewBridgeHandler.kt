package unnamed

class WebViewBridgeHandler(
    val webView: BridgeWebView,
    tag: String,
    version: String
) : BridgeHandler(tag, version) {

    override fun handle(url: String, parameters: HashMap<String, Any?>) {
        // Messages are dropped once the web view no longer accepts them
        if (webView.messagesDisabled) return

        // Most messages are accepted both with and without the "core." prefix.
        when (url) {
            "core.setPianoOptOut", "core.setATInternetOptOut" -> {
                // A missing or non-Boolean "enabled" value counts as false.
                val enabled = parameters["enabled"] as? Boolean ?: false
                webView.listener?.onOptOutChanged(enabled)
            }
            "core.trackEvent", "trackEvent" -> {
                webView.listener?.onTrackEvent(parameters)
            }
            "core.closeWebview", "closeWebview" -> {
                webView.listener?.onCloseWebview()
            }
            "core.updateConsent" -> {
                webView.listener?.onUpdateConsent(parameters)
            }
            "core.webviewReady", "webviewReady" -> {
                // Cancelling the ready timeout stops its callback from running once the page has
                // reported readiness.
                webView.removeCallbacks(webView.readyTimeout)
                webView.webviewVisibilityManager?.updateVisibility(webView, false)
            }
            else -> {
                // Unknown messages go to the action handler; when it is null they are dropped
                // silently.
                webView.actionHandler?.handleAction(url, parameters)
            }
        }
    }
}
