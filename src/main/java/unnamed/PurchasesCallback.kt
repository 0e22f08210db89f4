/*
 * Turns the store's answer to a purchase query into a UserResult for a suspended caller.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Answer of the store's purchase query for [BillingPurchaseFetcher]: resumes its continuation once
 * with the most recent purchase (null when the store has none) or with a billing error.
 */
class PurchasesCallback internal constructor(
    private val fetcher: BillingPurchaseFetcher,
    private val continuation: Continuation<UserResult<Purchase?>>,
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Only OK counts as success. Every other response code becomes a purchase-failed error
        // carrying the store's debug message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // maxByOrNull picks the latest purchaseTime and, on a tie, the first listed. Times
            // 100, 300 and 200 give the purchase at 300, and an empty list gives Success(null).
            continuation.resume(UserResult.Success(purchases.maxByOrNull { it.purchaseTime }))
        } else {
            continuation.resume(
                UserResult.Failure(BillingError.purchaseFailed(fetcher.errorBuilder, billingResult.debugMessage))
            )
        }
    }
}
