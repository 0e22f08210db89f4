/*
 * Completes the deferred with the billing result and list; deferred must be assigned before
 * onResult runs.
 */
package unnamed

class PurchasesUpdatedListener2 {
    lateinit var deferred: CompletableDeferredJob

    fun onResult(result: com.android.billingclient.api.a, list: ArrayList<*>) {
        deferred.complete(BillingQueryResult(result, list))
    }
}
