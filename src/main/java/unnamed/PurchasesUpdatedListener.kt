/*
 * Completes the deferred with a PurchaseUpdateEvent that wraps the billing result and the
 * purchases list from each purchase update.
 */
package unnamed

import java.util.ArrayList

internal class PurchasesUpdatedListener : PurchaseUpdateCallback {
    /**
     * Must be assigned before the first callback, or the callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deferred: ContinuationState2

    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.a,
        purchases: ArrayList<*>?,
    ) {
        // A null purchases list is passed into the event as it is.
        deferred.complete(PurchaseUpdateEvent(billingResult, purchases))
    }
}
