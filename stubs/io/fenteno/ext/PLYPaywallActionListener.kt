// Stand-in for the paywall actions interceptor of io.fenteno.ext in the Fenteno SDK (not served by any registry).
package io.fenteno.ext

import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYSubscriptionOffer

/** A button action of a paywall. */
enum class PLYPresentationAction {
    CLOSE,
    LOGIN,
    NAVIGATE,
    PURCHASE,
    RESTORE,
    PROMO_CODE,
    OPEN_PRESENTATION,
    OPEN_PLACEMENT
}

/** What the action concerns: the plan to buy, its offer, or the link to open. */
class PLYPresentationActionParameters(
    val plan: PLYPlan? = null,
    val subscriptionOffer: PLYSubscriptionOffer? = null,
    val url: android.net.Uri? = null,
)

/** Tells the SDK whether to go on with the action itself. */
fun interface PLYProcessActionListener {
    fun processAction(proceed: Boolean)
}

/** Intercepts the paywall's actions. */
fun interface PLYPaywallActionListener {
    fun onAction(
        info: Any?,
        action: PLYPresentationAction,
        parameters: PLYPresentationActionParameters,
        processAction: PLYProcessActionListener,
    )
}
