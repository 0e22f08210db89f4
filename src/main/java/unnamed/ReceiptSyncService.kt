/*
 * Declares suspending calls that verify a receipt for a user, refresh or update subscription
 * state, and fetch the current subscription Authorization.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.subscription.model.ReceiptData
import fr.torralio.user.subscription.model.ReceiptInfo

interface ReceiptSyncService {

    /**
     * All calls suspend and return a UserResult; accessToken and userId may be null.
     */
    suspend fun verifyReceipt(
        accessToken: String?,
        userId: String?,
        receiptInfo: ReceiptInfo,
        refreshSubscription: Boolean
    ): UserResult<Unit>

    suspend fun refreshSubscription(
        force: Boolean
    ): UserResult<Unit>

    /**
     * Unlike verifyReceipt, this returns the ReceiptData in its result.
     */
    suspend fun updateSubscription(
        accessToken: String?,
        userId: String?,
        refreshSubscription: Boolean
    ): UserResult<ReceiptData>

    suspend fun fetchSubscriptionStatus(): UserResult<Authorization>

}
