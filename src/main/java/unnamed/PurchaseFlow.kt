/*
 * Sends one purchase request, then branches on the kind of result it returns. Every branch
 * launches a coroutine on the main dispatcher that logs an analytics event built from the same
 * params map, calls processAction(false) on the listener, and starts loading. The three
 * success-side branches wait 200 ms, reset the scheme service, optionally show login or signup or
 * an offer, and stop loading. The three error-side branches instead emit the result's error on
 * eventFlow. Because each launch uses a fresh scope, purchaseFlow can return before these UI steps
 * finish.
 */
package unnamed

import android.app.Activity
import io.fenteno.ext.PLYProcessActionListener
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent2 as AnalyticsEvent

/**
 * Runs a purchase through the subscription service and, depending on the result,
 * logs the matching analytics event and updates the paywall state.
 */
suspend fun purchaseFlow(
    viewModel: PaywallViewModel,
    activity: Activity,
    productId: String,
    offerId: String,
    planId: String?,
    params: LinkedHashMap<String, Any>,
    listener: PLYProcessActionListener
) {
    // When analyticsSource is null, fallbackSource is passed instead. The same fallback is reused
    // for the navigation calls below.
    val purchaseResult = viewModel.subscriptionService.purchase(
        activity,
        productId,
        offerId,
        planId,
        null,
        params,
        viewModel.analyticsSource ?: viewModel.fallbackSource
    )

    // Each branch below does its analytics and UI work only after the purchase call has produced
    // this result.
    when (purchaseResult) {
        is ResultState.SuccessState -> {
            // The fresh CoroutineScope is not tied to the caller's scope, so cancelling the caller
            // does not cancel this block.
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionSuccessEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                // The pause comes after startLoading, so loading stays on for at least 200 ms
                // before the scheme reset runs.
                delay(200)
                viewModel.fentenoSchemeService.reset()
                viewModel.fentenoService.stopLoading()
            }
        }
        is ResultState.ShouldLoginOrSignup -> {
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionSuccessEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                delay(200)
                viewModel.fentenoSchemeService.reset()
                // The reset runs before the login or signup screen is shown, and stopLoading comes
                // last.
                viewModel.fentenoSchemeService.showLoginOrSignup(viewModel.analyticsSource ?: viewModel.fallbackSource)
                viewModel.fentenoService.stopLoading()
            }
        }
        is ResultState.DefaultState -> {
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionSuccessEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                delay(200)
                viewModel.fentenoSchemeService.reset()
                // The order matches the login branch, except that the offer is shown instead.
                viewModel.fentenoSchemeService.showOffer(viewModel.analyticsSource ?: viewModel.fallbackSource)
                viewModel.fentenoService.stopLoading()
            }
        }
        is ResultState.ErrorState -> {
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionFailureEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                // No delay, reset or stopLoading follows in this branch. The result's error is
                // passed on unchanged inside a ResultEvent.
                viewModel.eventFlow.emit(PaywallEvents.ResultEvent(purchaseResult.error))
            }
        }
        is ResultState.FailureState -> {
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionFailureEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                // The same steps as the ErrorState branch, using this result's error.
                viewModel.eventFlow.emit(PaywallEvents.ResultEvent(purchaseResult.error))
            }
        }
        is ResultState.FailedState -> {
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.logEvent(
                    AnalyticsEvent(
                        SubscriptionFailureEvent(params),
                        viewModel.resolveAnalyticsSource()
                    )
                )
                listener.processAction(false)
                viewModel.fentenoService.startLoading()
                // The same steps as the ErrorState branch, using this result's error.
                viewModel.eventFlow.emit(PaywallEvents.ResultEvent(purchaseResult.error))
            }
        }
    }
}
