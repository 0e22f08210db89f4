/*
 * Runs Play Billing purchases behind a single-request guard and reports each outcome as a Result2.
 * logout makes sure billing is connected, reads a purchase through purchaseHistoryService and
 * caches its token, product, signature and time in the mutable fields. login resolves the offer,
 * builds and launches the billing flow, then picks a matching purchase and acknowledges it.
 * refreshSession prefetches product details and only logs problems. login sets requestInProgress,
 * and toFailure, acknowledgePurchase's short path and the owned branch clear it. The
 * ITEM_ALREADY_OWNED reply reads the fields cached by logout, so it depends on logout having run
 * first.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.UserResult as Result2
import kotlin.coroutines.resume

class PurchaseManager(
    val transactionObserver: ActionCallback,
    val storeConfiguration: WebviewConfig,
    val productsService: ProductsService,
    val purchaseHistoryService: SuspendAction,
    val billingService: AdManager,
    val errorBuilder: Consentable
) : SessionApi {
    /**
     * Written only by logout, each time it gets a Success; a null purchase resets all four to
     * null.
     */
    var productId: String? = null
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    var signature: String? = null
    /**
     * Turns away overlapping login calls; it stays true until one of the clearing paths runs.
     */
    var requestInProgress: Boolean = false

    /**
     * Connects first when the service is not ready and returns that failure without reading
     * history; otherwise the history result is returned unchanged.
     */
    override suspend fun logout(): Result2<Purchase?> {
        val result = when {
            billingService.isReady() -> purchaseHistoryService.run()
            else -> when (val connectBillingResult = connectBilling()) {
                is Result2.Failure -> return Result2.Failure(connectBillingResult.error)
                is Result2.Success -> purchaseHistoryService.run()
            }
        }

        if (result is Result2.Failure) {
            return Result2.Failure(result.error)
        }

        if (result is Result2.Success) {
            val purchase = result.value
            purchaseToken = purchase?.purchaseToken
            productId = purchase?.products?.last()
            signature = purchase?.signature
            purchaseTime = purchase?.purchaseTime
        }
        return result
    }

    override suspend fun login(
        activity: Activity,
        productId: String,
        productType: String,
        basePlanId: String?,
        replacementMode: Int?,
        oldPurchaseToken: String?,
        obfuscatedAccountId: String?,
    ): Result2<PurchasesUpdated> {
        // A call made while one is pending fails at once with code 22 and leaves the flag set, so
        // the pending call's own exit must clear it.
        if (requestInProgress) {
            return Result2.Failure(
                BillingError(
                    errorBuilder,
                    22, hashMapOf(
                        "title_key" to "Demande d’abonnement annulée",
                        "message_key" to "Il est impossible de vous abonner pour le moment car une demande d’abonnement est déjà en cours.",
                        "lmd_error_underlying_error_key" to null
                    )
                )
            )
        }
        // Set before the first suspension, so a call arriving while this one is suspended hits the
        // check above.
        requestInProgress = true

        // When isShowing is false the whole flow is skipped and the call fails with code 20
        // through toFailure.
        return if (billingService.isShowing()) {
            when (val productDetailsResult =
                productsService.resolveOffer(productId, productType, basePlanId)) {
                is Result2.Failure -> toFailure(productDetailsResult.error)
                is Result2.Success -> {
                    val productDetailsResponse = productDetailsResult.value

                    // Combines the resolved details and offer token with the caller's optional old
                    // token, account id and replacement mode into one request.
                    val billingFlowParams = billingService.buildRequest(
                        productDetailsResponse.productDetails,
                        productDetailsResponse.offerToken,
                        oldPurchaseToken,
                        obfuscatedAccountId,
                        replacementMode
                    )
                    // The response code of the launched flow picks the branch; codes not listed
                    // fall to the last branch as an unknown subscription failure.
                    val billingFlowResult = billingService.loadInterstitial(activity, billingFlowParams)
                    when (billingFlowResult.billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // Takes a matching purchase when its time is after the matching one seen just before it
                            var purchase: Purchase? = null
                            // Holds the time of the previous matching purchase. For matching times
                            // 100, 300, 200, the loop takes 100, then 300 since it is after 100,
                            // then keeps 300 since 200 is not after 300. Non-matching entries are
                            // skipped, and no match leaves purchase null.
                            var previousPurchaseDate: Date? = null
                            val purchases = billingFlowResult.purchases
                            if (purchases != null) {
                                for (candidate in purchases) {
                                    if (!candidate.products.contains(productId)) {
                                        continue
                                    }
                                    if (previousPurchaseDate != null) {
                                        if (Date(candidate.purchaseTime).after(previousPurchaseDate)) {
                                            purchase = candidate
                                        }
                                        previousPurchaseDate = Date(candidate.purchaseTime)
                                        continue
                                    }
                                    previousPurchaseDate = Date(candidate.purchaseTime)
                                    purchase = candidate
                                }
                            }

                            // All of these are null when no purchase matched, and the token check
                            // below then fails the call.
                            val purchaseToken: String? = purchase?.purchaseToken
                            val purchaseProductId: String? = purchase?.products?.last()
                            val price: Long? = productDetailsResponse.priceAmountMicros
                            val orderId: String? =
                                purchase?.orderId?.takeUnless { TextUtils.isEmpty(it) }
                            val signature: String? = purchase?.signature
                            val purchaseTime: Long? = purchase?.purchaseTime
                            val currency: String? = productDetailsResponse.priceCurrencyCode

                            // Built only to be appended to the error titles below, so a failure
                            // report carries every value that was read.
                            val purchaseErrorMessage =
                                "(Purchase -> billingCode: ${BillingClient.BillingResponseCode.OK}, " +
                                        "purchaseToken: $purchaseToken, " +
                                        "purchaseProductId: $purchaseProductId, " +
                                        "price: $price, " +
                                        "currency: $currency, " +
                                        "orderId: $orderId, " +
                                        "signature: $signature, " +
                                        "purchaseTime: $purchaseTime)"

                            val purchaseUpdated = PurchasesUpdated(
                                BillingClient.BillingResponseCode.OK,
                                purchaseToken,
                                purchaseProductId,
                                price,
                                currency,
                                orderId,
                                signature,
                                purchaseTime
                            )

                            // The checks run in order: a missing or blank token fails with code 26
                            // without acknowledging; a blank product id still acknowledges but
                            // passes code 27 as the error for the already-acknowledged case;
                            // otherwise it acknowledges with no such error.
                            return if (purchaseToken.isNullOrBlank()) {
                                toFailure(
                                    BillingError(
                                        errorBuilder,
                                        26,
                                        hashMapOf(
                                            "title_key" to "Le token renvoyé par Google n’est pas valide. $purchaseErrorMessage",
                                            "lmd_error_opt_out_of_analytics_tracking" to false
                                        )
                                    )
                                )
                            } else if (purchaseProductId.isNullOrBlank()) {
                                acknowledgePurchase(
                                    purchase,
                                    purchaseUpdated,
                                    BillingError(
                                        errorBuilder,
                                        27,
                                        hashMapOf(
                                            "title_key" to "Le product id renvoyé par Google n’est pas valide. $purchaseErrorMessage",
                                            "lmd_error_opt_out_of_analytics_tracking" to false
                                        )
                                    )
                                )
                            } else {
                                acknowledgePurchase(purchase, purchaseUpdated, null)
                            }
                        }

                        // Cancellation, an unavailable service, billing or network, and an
                        // unavailable item each map to their own BillingError, and toFailure
                        // clears the flag.
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            toFailure(BillingError.subscriptionCancelled(errorBuilder, null))
                        }

                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                        BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                            toFailure(BillingError.unsupportedApiVersion(errorBuilder, null))
                        }

                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                            toFailure(BillingError.productUnavailable(errorBuilder, null))
                        }

                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            // Answers from the fields cached by logout instead of from this flow,
                            // with no order id, so those values are null when logout has not found
                            // a purchase.
                            val purchasesUpdated = PurchasesUpdated(
                                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                                purchaseToken,
                                this.productId,
                                productDetailsResponse.priceAmountMicros,
                                productDetailsResponse.priceCurrencyCode,
                                null,
                                signature,
                                purchaseTime
                            )
                            // This branch returns Success directly, so it clears the flag itself
                            // instead of going through toFailure.
                            requestInProgress = false
                            Result2.Success(purchasesUpdated)
                        }

                        else -> {
                            toFailure(
                                BillingError.subscriptionFailed(
                                    errorBuilder,
                                    TrackedError.createUnknownError(errorBuilder, null)
                                )
                            )
                        }
                    }
                }
            }
        } else {
            toFailure(
                BillingError(
                    errorBuilder,
                    20, hashMapOf(
                        "message_key" to "Abonnement non supporté par le Google Play Store",
                        "lmd_error_underlying_error_key" to null,
                    )
                )
            )
        }
    }

    /**
     * Prefetches product details for the list in storeConfiguration.blockedHosts and connects
     * first when the service is not ready. A null list logs an error and skips the query. Failures
     * are only logged and a success does nothing further, so nothing is returned or cached.
     */
    override suspend fun refreshSession() {
        val blockedHosts = storeConfiguration.blockedHosts
        when (billingService.isReady()) {
            true -> {
                // connected
                if (blockedHosts == null) {
                    Logger2.BroadcastTree.error("Prefetching products failed because the products are empty in the conf")
                } else {
                    when (val queryProductDetailsResult = productsService.fetchProductDetails(blockedHosts)) {
                        is Result2.Failure -> Logger2.BroadcastTree.error("Prefetching products failed. ${queryProductDetailsResult.error.getDisplayMessage()}")
                        is Result2.Success -> {
                            // NOOP
                        }
                    }
                }
            }

            false -> {
                // not connected
                when (val connectBillingResult = connectBilling()) {
                    is Result2.Failure -> Logger2.BroadcastTree.error("Prefetching products failed. ${connectBillingResult.error.getDisplayMessage()}")
                    is Result2.Success -> {
                        if (blockedHosts == null) {
                            Logger2.BroadcastTree.error("Prefetching products failed because the products are empty in the conf")
                        } else {
                            when (val queryProductDetailsResult = productsService.fetchProductDetails(blockedHosts)) {
                                is Result2.Failure -> Logger2.BroadcastTree.error("Prefetching products failed. ${queryProductDetailsResult.error.getDisplayMessage()}")
                                is Result2.Success -> {
                                    // NOOP
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acknowledges [purchase] when it is not acknowledged yet; the transaction observer is notified on success.
     */
    suspend fun acknowledgePurchase(
        purchase: Purchase?,
        purchaseUpdated: PurchasesUpdated,
        billingErrorIfAlreadyAcknowledged: BaseError?
    ): Result2<PurchasesUpdated> =
        // no purchase or purchase already acknowledged
        if (purchase == null || purchase.isAcknowledged) {
            // This path returns purchaseUpdated unchanged and ignores
            // billingErrorIfAlreadyAcknowledged.
            transactionObserver.trigger()
            requestInProgress = false
            Result2.Success(purchaseUpdated)
        } else {
            // Suspends until the continuation handed to BillingResultHandler, along with this
            // manager, the result and the error, is resumed; the observer then fires only on
            // Success.
            suspendCancellableCoroutine { continuation ->
                val purchaseToken = purchaseUpdated.purchaseToken
                // The token comes from purchaseUpdated, not from purchase; a null one resumes at
                // once with an unknown subscription failure.
                if (purchaseToken == null) {
                    continuation.resume(
                        Result2.Failure(
                            BillingError.subscriptionFailed(
                                errorBuilder,
                                TrackedError.createUnknownError(errorBuilder, null)
                            )
                        )
                    )
                } else {
                    billingService.setProperty(
                        purchaseToken,
                        BillingResultHandler(
                            continuation,
                            this,
                            purchaseUpdated,
                            billingErrorIfAlreadyAcknowledged
                        )
                    )
                }
            }.also { if (it is Result2.Success) transactionObserver.trigger() }
        }

    /**
     * Suspends until the continuation given to ConnectBillingCallback, registered through
     * addCallback, is resumed; logout and refreshSession call this when isReady is false.
     */
    suspend fun connectBilling(): Result2<Unit> =
        suspendCancellableCoroutine { continuation ->
            billingService.addCallback(
                ConnectBillingCallback(
                    continuation,
                    this
                )
            )
        }

    /**
     * Generic in T so one helper serves any result type; clearing the flag here lets the next
     * login proceed after any failure routed through it.
     */
    fun <T> toFailure(error: BaseError): Result2<T> {
        requestInProgress = false
        return Result2.Failure(error)
    }
}
