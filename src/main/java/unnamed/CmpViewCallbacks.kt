/*
 * Connects web view events from a consent page to the CmpDialogFragment that hosts it. Bridge
 * messages update the consent service's attributes. Load statuses show the web view or the loader.
 * Tag parameters and loading changes are tracked as analytics events. URL requests go to the
 * module navigator, and a close shows a page load error. Each callback reads the fragment's
 * members directly, so those members must be set before events arrive.
 */
package unnamed

import fr.torralio.foundation.navigation.NavigationInfo

internal class CmpViewCallbacks(val fragment: CmpDialogFragment) : JsWebView.Listener {

    override fun onBridgeMessage(parameters: HashMap<String, Any?>) {
        fragment.viewModel.cmpService.setAttributes(parameters as HashMap<String, Any>)
    }

    override fun onError(status: BaseWebView.LoadStatus) {
        // Only the Loaded and Idle statuses cause a change; Progress and any other status leave
        // the view as it is.
        if (status is BaseWebView.LoadStatus.Loaded) {
            fragment.webView?.let { ViewUtils.show(it) }
        } else if (status is BaseWebView.LoadStatus.Idle) {
            fragment.showLoader()
        } else if (status is BaseWebView.LoadStatus.Progress) {
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        fragment.moduleConfiguration.trackEvent(
            PianoOptOutChangedEvent(loading),
            fragment.analyticsSource,
        )
    }

    override fun onParametersReceived(parameters: HashMap<String, Any?>) {
        val userIdentifier = TagsParser.parseTags(parameters)
        // A missing or non-String source gives null, and that null is still passed to mapToSource.
        val source = (parameters["source"] as? String).let(fragment.moduleConfiguration::mapToSource)

        fragment.moduleConfiguration.trackEvent(CmpTagsEvent(userIdentifier, null), source)
    }

    override fun onPageLoaded() {
        // When the page finishes loading, the display helper dismisses the dialog.
        fragment.cmpDisplayHelper.dismissCmp(fragment)
    }

    override fun onVisible() {
        fragment.loader.hide()
        ViewUtils.hide(fragment.errorLayout)
    }

    override fun onClose() {
        // A close is reported as a PageLoadError with code 22, using fixed title and message texts
        // under the title_key and message_key entries.
        fragment.showError(
            PageLoadError(
                fragment.errorBuilder,
                22,
                hashMapOf(
                    "title_key" to "Impossible d’afficher ce contenu",
                    "message_key" to "Une erreur est survenue empêchant d’accéder au contenu. Veuillez réessayer ultérieurement.",
                ),
            ),
            false,
        )
    }

    override fun onUrlOpen(url: String) {
        // URLs opened from the consent page are tagged "cmp" in the navigation info.
        fragment.moduleNavigator.openUrl(fragment.activity, url, NavigationInfo(null, "cmp", null))
    }
}
