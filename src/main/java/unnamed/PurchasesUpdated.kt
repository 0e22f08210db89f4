/*
 * Billing result code plus purchase details; every detail field may be null.
 */
package unnamed

data class PurchasesUpdated(
    val billingCode: Int,
    val purchaseToken: String?,
    val purchaseProductId: String?,
    val price: Long?,
    val currency: String?,
    val orderId: String?,
    val signature: String?,
    val purchaseTime: Long?
)
