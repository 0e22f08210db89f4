/*
 * Handles actions sent from the article web page through RouteBridge. After the base class sees
 * each action, known names are mapped to the article web view or its listener callbacks, and any
 * other name goes to the view's action handler. Several actions accept both a core.-prefixed and a
 * bare name.
 */
package fr.torralio.editorial.features.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RouteBridge

class ArticleWebBridge(
    private val controller: ArticleWebView,
    name: String,
    version: String
) : RouteBridge(name, version) {

    override fun onAction(url: String, parameters: HashMap<String, Any?>) {
        // The base handler runs first for every action, including those handled below.
        super.onAction(url, parameters)
        // Matching is exact string equality, so an unlisted name falls through to actionHandler
        // and is dropped if that is null.
        when (url) {
            "core.webviewReady", "webviewReady" -> {
                controller.scrollToTop()
            }

            "core.showCMP" ->
                controller.listener?.onReadingStatusUpdated(parameters)

            "core.updateConsent" ->
                controller.listener?.onAppVarsUpdated(parameters)

            "core.trackEvent", "trackEvent", -> {
                controller.listener?.onParamsUpdated(parameters)
            }

            "core.closeWebview", "closeWebview" ->
                controller.listener?.onPageFinished()

            "core.closeFullscreen" ->
                controller.listener?.onReloadRequested()

            "core.setPianoOptOut", "core.setATInternetOptOut" -> {
                // A missing or non-Boolean enabled value counts as false, so both opt-out actions
                // then report false.
                val enabled = parameters["enabled"] as? Boolean ?: false
                controller.listener?.onVisibilityChanged(enabled)
            }

            "core.routeURL" -> {
                // Without a String url parameter, the action returns early and nothing is opened.
                val targetUrl = parameters["url"] as? String ?: return
                // Delegate to UI callback for opening the URL.
                CoroutineScope(Dispatchers.Main).launch {
                    controller.listener?.onUrlOpened(targetUrl)
                }
            }

            else -> controller.actionHandler?.dispatchAction(url, parameters)
        }
    }

}
