package unnamed

import fr.torralio.user.subscription.model.ReceiptInfo

interface ReceiptSyncService {

    /**
     * All calls suspend and return an untyped result; accessToken and userId may be null.
     */
    suspend fun verifyReceipt(
        accessToken: String?,
        userId: String?,
        receiptInfo: ReceiptInfo,
        refreshSubscription: Boolean
    ): Any?

    suspend fun refreshSubscription(
        force: Boolean
    ): Any?

    suspend fun updateSubscription(
        accessToken: String?,
        userId: String?,
        refreshSubscription: Boolean
    ): Any?

    suspend fun fetchSubscriptionStatus(): Any?

}
