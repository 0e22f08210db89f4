/*
 * Keeps the user's subscription receipt in step with the server. fetchPurchaseReceipt reads the
 * last purchase from transactionService and passes its token and SKU through updateSubscription to
 * fetchReceiptWithRetries, which stores each fetched receipt through userInfoService.
 * refreshSubscription and fetchSubscriptionStatus both start from that read. refreshSubscription
 * may go on to verifyReceipt, which links the receipt remotely and then runs finalizeSubscription
 * to log in again and check the user's premium state. When a read fails, invalidateStaleCache
 * clears the stored receipt only if the session cache is older than a configured interval.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.subscription.model.ReceiptData
import fr.torralio.user.subscription.model.ReceiptInfo
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.delay
import unnamed.UserResult as Result

internal class SubscriptionReceiptManager(
    private val subscriptionAPIService: RemoteSource,
    private val userInfoService: InternalUserInfoService,
    private val userLoginService: CoroutineActionHandler,
    private val userCacheService: UserSessionStorage,
    private val transactionService: SessionApi,
    private val transactionObserver: ActionCallback,
    private val moduleConfiguration: ModuleConfiguration,
    private val errorBuilder: Consentable
) : ReceiptSyncService {

    /**
     * Pairs the token and product id taken from the last purchase with the receipt and
     * authorization fetched for them, so refreshSubscription can hand the same token and id to
     * verifyReceipt.
     */
    data class ReceiptDataHolder(
        val purchaseTokenHistory: String?,
        val purchaseProductIdHistory: String?,
        val receiptInfo: ReceiptInfo,
        val authorization: Authorization?
    )

    override suspend fun verifyReceipt(
        purchaseToken: String?,
        productId: String?,
        receiptInfo: ReceiptInfo,
        clearLogout: Boolean
    ): Result<Unit> {
        /**
         * clearLogout is sent as the reset flag. On failure the error is returned unchanged and
         * finalizeSubscription is skipped, so no login is attempted.
         */
        val associateUserToReceiptResult = subscriptionAPIService.fetchDetails(
            purchaseToken = purchaseToken,
            sku = productId,
            reset = clearLogout
        )
        return when (associateUserToReceiptResult) {
            is Result.Failure -> Result.Failure(associateUserToReceiptResult.error)
            is Result.Success -> finalizeSubscription(receiptInfo, clearLogout)
        }
    }

    /**
     * Always uses reset = true, so updateSubscription makes a single attempt with no retry waits.
     * A success that carries no authorization is still turned into a failure: a LocalizedError
     * whose underlying-error key maps to null.
     */
    override suspend fun fetchSubscriptionStatus(): Result<Authorization> =
        when (val receiptDataHolder = fetchPurchaseReceipt(reset = true)) {
            is Result.Failure -> {
                // A failed read drops the stored receipt only once the cache has outlived the
                // allowed interval, so short outages keep the last known state.
                invalidateStaleCache()
                Result.Failure(receiptDataHolder.error)
            }

            is Result.Success ->
                receiptDataHolder.value.authorization?.let {
                    Result.Success(it)
                } ?: Result.Failure(
                    LocalizedError(
                        errorBuilder,
                        45,
                        hashMapOf("lmd_error_underlying_error_key" to null)
                    )
                )
        }

    override suspend fun updateSubscription(
        purchaseToken: String?,
        productId: String?,
        reset: Boolean
    ): Result<ReceiptData> {
        // With reset the schedule is empty, so there is exactly one fetch. Otherwise up to four
        // retries follow, five calls in all. Each retry starts about 1, 2, 3 and then 5 seconds
        // after the start of the attempt that failed before it.
        val maxDelaySeconds = if (reset) arrayOf<Long>() else arrayOf(1L, 2L, 3L, 5L)
        return fetchReceiptWithRetries(
            purchaseToken = purchaseToken,
            productId = productId,
            reset = reset,
            maxDelaySeconds = maxDelaySeconds
        )
    }

    override suspend fun refreshSubscription(
        clearLogout: Boolean
    ): Result<Unit> {
        val receiptDataResult = fetchPurchaseReceipt(reset = clearLogout)

        return when (receiptDataResult) {
            is Result.Failure -> {
                invalidateStaleCache()
                Result.Failure(receiptDataResult.error)
            }

            is Result.Success -> {
                val (purchaseToken, productId, receiptInfo) = receiptDataResult.value
                // Fires after every successful receipt read, before the linking decision, whether
                // or not linking follows.
                transactionObserver.trigger()
                // Linking requires four things: the receipt's subscription list is null or has an
                // active entry, the user is registered with a non-empty email, the stored
                // receipt's email is empty or matches the user's, and the user's productCode is
                // not among the active product codes. Example: active codes [A] and user
                // productCode B give true.
                val shouldLinkSubscription =
                    receiptInfo.subscriptions?.filter { it.active }.let { activeSubscriptions ->
                        activeSubscriptions?.isEmpty() != true && userInfoService.user.run {
                            isRegistered &&
                                    !email.isNullOrEmpty() &&
                                    (receiptData?.receiptInfo?.userInfo?.email.isNullOrEmpty() || receiptData?.receiptInfo?.userInfo?.email == email) &&
                                    activeSubscriptions?.map { it.productCode }?.contains(productCode) != true
                        }
                    }

                // When no linking is needed the refresh succeeds without associating the receipt
                // or logging in again.
                if (shouldLinkSubscription)
                    verifyReceipt(purchaseToken, productId, receiptInfo, clearLogout)
                else
                    Result.Success(Unit)
            }
        }
    }

    private fun invalidateStaleCache() {
        // Average month, in seconds
        val cacheDuration = moduleConfiguration.receiptMaxFailureInterval ?: 2629800.0
        // A missing creationDate falls back to the epoch, so the elapsed time exceeds any interval
        // and the stored receipt is cleared.
        val lastRefreshDate = userCacheService.creationDate ?: DateUtils.epoch()
        val elapsedSinceLastRefresh = DateUtils.secondsSince(lastRefreshDate)

        // The comparison is strictly greater, so a cache exactly as old as the interval is kept.
        // receiptMaxFailureInterval overrides the default when it is set.
        if (elapsedSinceLastRefresh > cacheDuration) {
            userInfoService.setReceiptData(null)
        }
    }

    private suspend fun fetchPurchaseReceipt(
        reset: Boolean
    ): Result<ReceiptDataHolder> {

        // The result of transactionService.logout() is read here as the last purchase. A null
        // success value leaves both the token and the product id null, and those nulls are still
        // sent to updateSubscription.
        val getLastPurchaseResult = transactionService.logout()

        return when (getLastPurchaseResult) {
            is Result.Failure -> Result.Failure(
                LocalizedError.subscriptionInfoFailed(errorBuilder, true, getLastPurchaseResult.error)
            )
            is Result.Success -> {
                val purchaseToken = getLastPurchaseResult.value?.purchaseToken
                val productId = getLastPurchaseResult.value?.skus?.last()

                // A failure that is already a LocalizedError passes through. Any other error is
                // replaced by a generic subscriptionInfoFailed, and the original cause is not
                // kept.
                when (val receiptDataResult = updateSubscription(purchaseToken, productId, reset)) {
                    is Result.Success -> Result.Success(
                        ReceiptDataHolder(
                            purchaseTokenHistory = purchaseToken,
                            purchaseProductIdHistory = productId,
                            receiptInfo = receiptDataResult.value.receiptInfo,
                            authorization = receiptDataResult.value.authorization
                        )
                    )
                    is Result.Failure ->
                        Result.Failure(
                            receiptDataResult.error as? LocalizedError
                                ?: LocalizedError.subscriptionInfoFailed(errorBuilder, true, null)
                        )
                }
            }
        }
    }

    private suspend fun finalizeSubscription(
        receiptInfo: ReceiptInfo,
        clearLogout: Boolean
    ): Result<Unit> {
        // Both codes come from the subscription found for the configured premiumService. A
        // selection code wins over a product code. With neither, the target is WaitForPremium,
        // which later skips the code comparison.
        val remoteSelectionCode =
            receiptInfo.findSubscription(moduleConfiguration.premiumService)?.selectionCode
        val remoteProductCode =
            receiptInfo.findSubscription(moduleConfiguration.premiumService)?.productCode
        val targetSelection = when {
            remoteSelectionCode != null -> PurchaseState.OfferSelection(remoteSelectionCode)
            remoteProductCode != null -> PurchaseState.ProductSelection(remoteProductCode)
            else -> PurchaseState.WaitForPremium
        }

        // A login failure is only logged. The result is decided afterwards from the user state
        // that userInfoService reports.
        val loginResult = userLoginService.processFlagWithContinuation(
            clearLogout,
            targetSelection
        )

        when (loginResult) {
            is Result.Success<*> -> Unit
            is Result.Failure -> {
                Logger2.broadcastTree.error(
                    "Silent login failed after receipt association. ${loginResult.error}"
                )
            }
        }

        // Every failure code in this method has one value for clearLogout and another 10 lower
        // without it, for example 142 versus 132.
        if (!userInfoService.user.run { hasPremiumService }) {
            return Result.Failure(
                LocalizedError(
                    errorBuilder,
                    if (clearLogout) 142 else 132,
                    hashMapOf("title_key" to "Impossible de finaliser l’abonnement")
                )
            )
        }

        return when (val executionPlan = targetSelection) {
            is PurchaseState.OfferSelection -> {
                // Reads the user's selectionCode. If it matches the receipt's selection code the
                // call succeeds. A different code fails with 144/134, and no code at all fails
                // with 146/136.
                val productCode = userInfoService.user.run { selectionCode }
                when {
                    productCode == executionPlan.selectionCode -> {
                        Result.Success(Unit)
                    }

                    productCode != null -> Result.Failure(
                        LocalizedError(
                            errorBuilder,
                            if (clearLogout) 144 else 134,
                            hashMapOf("title_key" to "Impossible de finaliser l’abonnement")
                        )
                    )

                    else -> Result.Failure(
                        LocalizedError(
                            errorBuilder,
                            if (clearLogout) 146 else 136,
                            hashMapOf("title_key" to "Impossible de finaliser l’abonnement")
                        )
                    )
                }
            }

            is PurchaseState.ProductSelection -> {
                // Same check against productCode: a match succeeds, a different code fails with
                // 143/133, and none fails with 145/135.
                val productCode = userInfoService.user.run { productCode }
                when {
                    productCode == executionPlan.productCode -> Result.Success(Unit)
                    productCode != null -> Result.Failure(
                        LocalizedError(
                            errorBuilder,
                            if (clearLogout) 143 else 133,
                            hashMapOf("title_key" to "Impossible de finaliser l’abonnement")
                        )
                    )

                    else -> Result.Failure(
                        LocalizedError(
                            errorBuilder,
                            if (clearLogout) 145 else 135,
                            hashMapOf("title_key" to "Impossible de finaliser l’abonnement")
                        )
                    )
                }
            }

            else -> Result.Success(Unit)
        }
    }

    /**
     * Each call consumes the head of maxDelaySeconds and recurses on the rest, so the number of
     * calls is at most the schedule length plus one. A successful receipt is stored before it is
     * returned, so later reads of userInfoService see it.
     */
    private suspend fun fetchReceiptWithRetries(
        purchaseToken: String?,
        productId: String?,
        reset: Boolean,
        maxDelaySeconds: Array<Long>
    ): Result<ReceiptData> {
        // Taken before the fetch so the fetch's own duration is subtracted from the wait. Example:
        // a 2-second target after a fetch that took 3 seconds gives max(0, -1) = 0, so the retry
        // runs at once.
        val fetchTimeDate = Date()
        return when (
            val fetchReceiptInfoResult = subscriptionAPIService.fetchSummary(purchaseToken, productId, reset)
        ) {
            is Result.Success -> {
                userInfoService.setReceiptData(fetchReceiptInfoResult.value)
                Result.Success(fetchReceiptInfoResult.value)
            }

            is Result.Failure ->
                maxDelaySeconds.firstOrNull()?.let { retryTime ->
                    val remainingTime = max(
                        0L,
                        retryTime - DateUtils.secondsSince(fetchTimeDate)
                    )
                    // Once the last delay has been used this copy is empty, and the next failure
                    // falls through to returning its error.
                    val nextRetries = maxDelaySeconds.copyOfRange(
                        fromIndex = 1,
                        toIndex = maxDelaySeconds.size
                    )

                    Logger2.broadcastTree.error(
                        buildString {
                            append("Retrying fetch receipt info in ")
                            append(remainingTime)
                            append("s. Remaining attempts: ")
                            append(nextRetries.contentToString())
                            append(".")
                        }
                    )

                    // The wait is counted in seconds and converted to milliseconds for delay.
                    delay(remainingTime * 1000)

                    fetchReceiptWithRetries(
                        purchaseToken = purchaseToken,
                        productId = productId,
                        reset = reset,
                        maxDelaySeconds = nextRetries
                    )
                } ?: Result.Failure(fetchReceiptInfoResult.error)
        }
    }
}
