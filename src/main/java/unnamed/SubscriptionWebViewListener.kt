/*
 * Web view listener that drives the shared progress container, leaves through the back dispatcher,
 * opens links through the settings scheme service and starts purchases.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Acts on what the subscription page reports: its loading state, closing, opening a link, and the
 * "subscribe" event, which starts the purchase of the offer it names.
 */
class SubscriptionWebViewListener(private val presenter: Presenter) : LmdWebView.LmdListener {
    override fun onLoadingChanged(loading: Boolean) {
        if (loading) presenter.subscriptionProgressbarContainer.show() else presenter.subscriptionProgressbarContainer.hide()
    }

    override fun onClose() {
        presenter.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onNamedEvent(eventName: String, payload: HashMap<String, Any?>) {
        // Every named event, whatever its name, goes to subscribe with its payload, and without an
        // activity it is dropped; the purchase runs in viewModelScope, so it stops when the view
        // model is cleared.
        val activity = presenter.activity ?: return
        val model = presenter.viewModel
        model.viewModelScope.launch { model.subscribe(activity, payload) }
    }

    /**
     * Payload actions, status changes and tracked events are ignored.
     */
    override fun onPayloadAction(payload: HashMap<String, Any>) {}

    override fun onStatusChanged(status: HashMap<String, Any>) {}

    override fun onEventTracked(event: HashMap<String, Any?>) {}

    override fun onUrlOpened(url: String) {
        presenter.settingsSchemeService.openUri(presenter.activity, Uri.parse(url))
    }
}
