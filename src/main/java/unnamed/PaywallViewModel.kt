/*
 * Backs a paywall screen. On creation it hands a ready presentation, or else paywall info, to the
 * PaywallController after registering itself as presenter; with neither, it waits 800 ms and asks
 * the FentenoActionHandler to show an offer. Views built by the SDK come back through
 * startViewOnMain or presentationUpdate and are published as Content in a Compose state that
 * starts as Loading. One-shot results such as purchase errors travel through a shared flow. The
 * analytics source prefers the explicitly set one and otherwise falls back to the fragment's own,
 * if the fragment provides one.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.fenteno.PaywallFentenoInfo
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYProcessActionListener
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaywallViewModel @Inject constructor(
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    val fentenoService: PaywallController,
    val subscriptionService: SubscriptionService,
    val fentenoSchemeService: FentenoActionHandler,
    private val errorBuilder: Consentable,
    fragment: Fragment,
    private val paywallFentenoInfo: PaywallFentenoInfo?,
    private val fentenoPresentation: PLYPresentation?,
) : BaseFragmentTracker(
    analytics,
    appLaunchInfoHelper,
    appVisibilityHelper,
    fragment
) {

    /**
     * When non-null, this takes precedence over the fragment's source in resolveAnalyticsSource.
     */
    var analyticsSource: AnalyticsSource? = null
    /**
     * Held weakly so the view model does not keep the activity alive, and cleared in onCleared;
     * requireActivity throws if the fragment is not attached at construction.
     */
    var activityRef = WeakReference<Activity>(fragment.requireActivity())

    private val _state = mutableStateOf<ViewState>(ViewState.Loading)
    val state: MutableState<ViewState> = _state

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and an event emitted while nobody collects is dropped.
     */
    private val eventsChannel = MutableSharedFlow<PaywallEvents>()
    val events: SharedFlow<PaywallEvents> = eventsChannel.asSharedFlow()

    private val parentAnalyticsSource: AnalyticsSource? =
        (fragment as? AnalyticsSourceProvider)?.analyticsSource

    /**
     * The presentation's id wins over the info's id, and the value is null when both are absent.
     */
    val paywallId = fentenoPresentation?.id ?: paywallFentenoInfo?.id

    /**
     * The presenter is registered before each show call, while the fallback path registers none.
     */
    init {
        if (fentenoPresentation != null) {
            fentenoService.setPresenter(this)
            fentenoService.tryShowPresentation(fentenoPresentation)
        } else if (paywallFentenoInfo != null) {
            fentenoService.setPresenter(this)
            fentenoService.showPaywall(paywallFentenoInfo)
        } else {
            refreshSubscriptionAfterDelay()
        }
    }

    override fun onCleared() {
        super.onCleared()
        fentenoService.reset()
        activityRef.clear()
    }

    /**
     * Builds a BillingError with code 3 and a fixed French title and message, the message ending
     * with errorBuilder.getTag(); the underlying error is null.
     */
    fun emitPurchaseError() {
        val error = BillingError(
            errorBuilder,
            3,
            hashMapOf(
                "title_key" to "Impossible de modifier votre abonnement",
                "message_key" to "Votre abonnement ne peut pas \u00eatre modifi\u00e9 dans l\u2019application. Pour plus d\u2019informations, veuillez contacter le service client \u00e0 l\u2019adresse " +
                    errorBuilder.getTag(),
                "lmd_error_underlying_error_key" to null,
            )
        )
        // A new main-dispatcher scope is launched because emit suspends and this method is not a
        // suspend function.
        CoroutineScope(Dispatchers.Main).launch {
            eventsChannel.emit(PaywallEvents.ResultEvent(error))
        }
    }

    private fun refreshSubscriptionAfterDelay() {
        CoroutineScope(Dispatchers.Main).launch {
            // After 800 ms, the handler is cleared and then shown the offer with the resolved
            // analytics source.
            delay(800L)
            fentenoSchemeService.clear()
            fentenoSchemeService.showOffer(resolveAnalyticsSource(this@PaywallViewModel))
        }
    }

    /** Buys [productId] on the base plan [offerId] (and the promotional offer [planId]): [purchaseFlow]. */
    suspend fun purchaseSubscription(
        activity: Activity,
        productId: String,
        offerId: String,
        planId: String?,
        params: Map<String, Any>,
        listener: PLYProcessActionListener,
    ) = purchaseFlow(this, activity, productId, offerId, planId, LinkedHashMap(params), listener)

    /** Restores the store purchase of the device: [restore]. */
    suspend fun restorePurchases(listener: PLYProcessActionListener) = restore(listener)

    /** The names the purchase and restore steps give the events, the fragment's source and the screen's tracking. */
    val eventFlow: MutableSharedFlow<PaywallEvents> get() = eventsChannel
    /**
     * This is the fragment's source, captured once at construction.
     */
    val fallbackSource: AnalyticsSource? get() = parentAnalyticsSource

    fun logEvent(event: AnalyticsEvent2) = track(event)

    fun resolveAnalyticsSource(): AnalyticsSource? = resolveAnalyticsSource(this)

    /** Shows the paywall view the SDK built, on the main thread. */
    suspend fun startViewOnMain(fentenoView: View) = withContext(Dispatchers.Main) {
        // The write runs on Main so the state change and the View handoff happen on the UI thread.
        _state.value = ViewState.Content(fentenoView)
    }

    /** Replaces the paywall view shown by the one the SDK built again. */
    suspend fun presentationUpdate(fentenoView: View) = startViewOnMain(fentenoView)

    /** With no paywall from the SDK, the app's own subscription offer is shown instead. */
    fun fetchCurrentPresentation() = refreshSubscriptionAfterDelay()

    /** The paywall's display is reported by the paywall itself, not by this view model. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit

    private companion object {
        /**
         * If analyticsSource is null and the fragment provides source X, the result is X; if both
         * are null, the result is null.
         */
        fun resolveAnalyticsSource(viewModel: PaywallViewModel): AnalyticsSource? =
            viewModel.analyticsSource ?: viewModel.parentAnalyticsSource
    }
}
