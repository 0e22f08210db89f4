package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Outcome of a purchase flow as the store reports it: the billing result and the purchases it
 * returned (null when none).
 */
data class PurchaseUpdateEvent(
    val billingResult: BillingResult,
    val purchases: List<Purchase>?,
)
