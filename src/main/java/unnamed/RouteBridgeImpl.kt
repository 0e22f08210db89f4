/*
 * Forwards each page action with its url and parameters untouched; when the web view has no action
 * handler, the action is dropped.
 */
package unnamed

/**
 * The JavaScript interface a [BaseWebView] installs by default: each action the page reports goes to the
 * view's [BaseWebView.actionHandler].
 */
class RouteBridgeImpl(
    private val webView: BaseWebView,
    urlParam: String,
    parametersParam: String
) : RouteBridge(urlParam, parametersParam) {

    override fun onAction(url: String, parameters: HashMap<String, Any?>) {
        webView.actionHandler?.dispatchAction(url, parameters)
    }
}
