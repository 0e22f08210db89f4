/*
 * Routes bridge messages from a web page to the web view's listener, visibility manager or action
 * handler, chosen by the action URL. Several actions are accepted under both a core-prefixed and a
 * bare name.
 */
package unnamed

import unnamed.JsWebView as BridgeWebView

class WebViewBridgeHandler(
    val webView: BridgeWebView,
    tag: String,
    version: String
) : RouteBridge(tag, version) {

    override fun onAction(url: String, parameters: HashMap<String, Any?>) {
        // Messages are dropped once the web view no longer accepts them
        if (!webView.isAttachedToWindow) return

        when (url) {
            "core.setPianoOptOut", "core.setATInternetOptOut" -> {
                // A missing or non-Boolean enabled value counts as false.
                val enabled = parameters["enabled"] as? Boolean ?: false
                webView.listener?.onLoadingChanged(enabled)
            }
            "core.trackEvent", "trackEvent" -> {
                webView.listener?.onParametersReceived(parameters)
            }
            "core.closeWebview", "closeWebview" -> {
                webView.listener?.onPageLoaded()
            }
            "core.updateConsent" -> {
                webView.listener?.onBridgeMessage(parameters)
            }
            "core.webviewReady", "webviewReady" -> {
                // The ready signal cancels the pending timeout task before the view is reported as
                // attached.
                webView.removeCallbacks(webView.timeoutTask)
                webView.webviewVisibilityManager?.onWebViewAttached(webView, false)
            }
            else -> {
                // Unknown actions go to the generic action handler and are dropped when there is
                // no handler.
                webView.actionHandler?.dispatchAction(url, parameters)
            }
        }
    }
}
