/*
 * Maps action names onto abstract hooks that subclasses implement. onAction first lets RouteBridge
 * handle the call, then matches the name, accepting both a bare and a core.-prefixed form for
 * close, ready and trackEvent.
 */
package unnamed

import java.util.HashMap

/**
 * This bridge receives events sent by JavaScript from a web view and dispatches them to the handlers below.
 */
abstract class BaseBridgeCallback(urlParam: String, parametersParam: String) : RouteBridge(urlParam, parametersParam) {

    constructor() : this("route", "parameters")

    override fun onAction(url: String, parameters: HashMap<String, Any?>) {
        super.onAction(url, parameters)
        // Unknown names fall through with no effect beyond the parent's handling.
        when (url) {
            "closeWebview", "core.closeWebview" -> closeWebview()
            "webviewReady", "core.webviewReady" -> notifyWebviewReady()
            "trackEvent", "core.trackEvent" -> trackEvent(parameters)
            "core.routeURL" -> {
                // A missing or non-string url ends the call without routing.
                val routeUrl = parameters["url"] as? String ?: return
                openRoute(routeUrl)
            }
            "core.setATInternetOptOut", "core.setPianoOptOut" -> {
                // Both opt-out names map to one hook; a missing or non-boolean enabled value
                // counts as false.
                val optOut = parameters["enabled"] as? Boolean ?: false
                setOptOut(optOut)
            }
            "core.showCMP" -> showConsentManager(parameters)
            "core.updateConsent" -> updateConsent(parameters)
        }
    }

    abstract fun openRoute(url: String)
    abstract fun closeWebview()
    abstract fun notifyWebviewReady()
    abstract fun showConsentManager(param: HashMap<String, Any?>)
    abstract fun updateConsent(param: HashMap<String, Any?>)
    abstract fun setOptOut(optOut: Boolean)
    abstract fun trackEvent(parameters: HashMap<String, Any?>)
}
