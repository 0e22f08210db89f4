/*
 * Runs a subscription purchase in stages. It reads an existing purchase through
 * transactionService.logout and syncs its receipt. When that receipt holds a premium subscription,
 * its identifiers go forward with a new purchase through transactionService.login. The receipt
 * that comes back is then verified. completePurchase skips the new purchase: it triggers the
 * observer and verifies the existing purchase directly. Verification combines the receipt sync
 * results with the current user's premium status and email to pick the returned ResultState.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.subscription.model.ReceiptData
import unnamed.ActionCallback as BillingActionObserver
import unnamed.SessionApi as TransactionService
import unnamed.UserResult as Result

internal class PurchaseValidator(
    private val transactionObserver: BillingActionObserver,
    private val moduleConfiguration: ModuleConfiguration,
    private val transactionService: TransactionService,
    private val receiptSyncService: ReceiptSyncService,
    private val userInfoService: InternalUserInfoService,
    private val errorBuilder: ErrorBuilder,
    private val analytics: Analytics
) : SubscriptionService {
    override suspend fun purchase(
        activity: Activity,
        productCode: String,
        offerCode: String,
        planCode: String?,
        applicationId: Int?,
        trackingContext: Map<String, Any>?,
        source: AnalyticsSource?
    ): ResultState {
        // A failure ends the purchase before any receipt work. A success may still carry a null
        // purchase, and then a null token and a null product id flow on.
        return when (val result = transactionService.logout()) {
            is Result.Failure -> {
                analytics.trackEvent(PurchaseAnalyticsEvent(trackingContext), source)
                ResultState.FailedState(result.error)
            }

            is Result.Success -> {
                val purchase: Purchase? = result.value
                // last() takes the final product id and throws if the products list is empty.
                processReceipt(activity, productCode, offerCode, planCode, applicationId, trackingContext, purchase?.purchaseToken, purchase?.products?.last(), source)
            }
        }
    }

    override suspend fun completePurchase(): ResultState {
        return when (val result = transactionService.logout()) {
            is Result.Failure -> ResultState.FailedState(result.error)
            is Result.Success -> {
                val purchase: Purchase? = result.value
                val purchaseToken = purchase?.purchaseToken
                val productId = purchase?.products?.last()
                // The observer fires before verification, so it fires whether or not the receipt
                // then checks out.
                transactionObserver.trigger()
                // Passing true selects error code 112 instead of 111 when no premium subscription
                // is found.
                return verifyReceipt(purchaseToken, productId, true)
            }
        }
    }

    /**
     * A sync failure gives FailureState, and a receipt with no premium subscription gives
     * ErrorState. A premium user whose receipt email is blank or matches their userId gets a
     * second verification. In every other case the email decides the result.
     */
    private suspend fun verifyReceipt(purchaseToken: String?, subscriptionId: String?, isAlreadyPurchased: Boolean): ResultState {
        return when (val result = receiptSyncService.updateSubscription(purchaseToken, subscriptionId, false)) {
            is Result.Failure -> {
                Logger.e("Receipt info for $isAlreadyPurchased failed. ${result.error}")
                ResultState.FailureState(result.error)
            }

            is Result.Success -> {
                val receiptData: ReceiptData = result.value
                val receiptInfo = receiptData.receiptInfo
                val email = receiptInfo.userInfo?.email
                // The receipt has no account email or it belongs to the current user
                val isAlreadyLogin = email == userInfoService.user().userId || email.isNullOrBlank()
                val currentSubscription = receiptInfo.findSubscription(moduleConfiguration.premiumService)
                if (currentSubscription == null) {
                    // Both error codes use the same title and message keys, with no underlying
                    // error.
                    val params = hashMapOf<String, Any?>(
                        "title_key" to "Impossible de finaliser l’abonnement",
                        "message_key" to "Vous n’avez aucun abonnement en cours avec ce compte Google.",
                        "lmd_error_underlying_error_key" to null
                    )
                    if (isAlreadyPurchased) {
                        ResultState.ErrorState(LocalizedError(errorBuilder, 112, params))
                    } else {
                        ResultState.ErrorState(LocalizedError(errorBuilder, 111, params))
                    }
                } else {
                    if (userInfoService.user().isPremium() && isAlreadyLogin) {
                        // The receipt info already fetched is sent back to receiptSyncService, and
                        // only the outcome of this call decides between success and failure.
                        val response2 = receiptSyncService.verifyReceipt(purchaseToken, subscriptionId, receiptData.receiptInfo, false)
                        when (response2) {
                            is Result.Success -> ResultState.SuccessState
                            is Result.Failure -> ResultState.FailureState(response2.error)
                        }
                    } else {
                        // This branch is reached when the user is not premium or the email belongs
                        // to another account. For example, a non-premium user whose receipt has a
                        // blank email is asked to log in or sign up, while any non-blank email
                        // gives DefaultState.
                        if (!email.isNullOrBlank()) {
                            ResultState.DefaultState()
                        } else {
                            ResultState.ShouldLoginOrSignup
                        }
                    }
                }
            }
        }
    }

    private suspend fun processReceipt(
        activity: Activity,
        productCode: String,
        offerCode: String,
        planCode: String?,
        applicationId: Int?,
        trackingContext: Map<String, Any>?,
        receiptId: String?,
        receiptToken: String?,
        source: AnalyticsSource?
    ): ResultState {
        // A failed sync does not stop the purchase: it goes ahead without the earlier receipt's
        // identifiers.
        when (val result = receiptSyncService.updateSubscription(receiptId, receiptToken, false)) {
            is Result.Failure -> {
                return requestPurchase(activity, productCode, offerCode, planCode, applicationId, trackingContext, null, null, source)
            }

            is Result.Success -> {
                val receiptData: ReceiptData = result.value
                val currentSubscription = receiptData.receiptInfo.findSubscription(moduleConfiguration.premiumService)
                // Earlier identifiers are forwarded only when the receipt holds a subscription to
                // the premium service. Otherwise login receives null for both.
                return if (currentSubscription != null) {
                    requestPurchase(activity, productCode, offerCode, planCode, applicationId, trackingContext, receiptId, receiptToken, source)
                } else {
                    requestPurchase(activity, productCode, offerCode, planCode, applicationId, trackingContext, null, null, source)
                }
            }
        }
    }

    /**
     * Every path from here verifies with isAlreadyPurchased set to false, so a missing
     * subscription yields code 111.
     */
    private suspend fun requestPurchase(
        activity: Activity,
        productCode: String,
        offerCode: String,
        planCode: String?,
        applicationId: Int?,
        trackingContext: Map<String, Any>?,
        receiptId: String?,
        receiptToken: String?,
        source: AnalyticsSource?
    ): ResultState {
        // A failure here is tracked with the same event as a failed lookup in purchase and
        // returned as FailedState.
        return when (val response = transactionService.login(activity, productCode, offerCode, planCode, applicationId, receiptId, receiptToken)) {
            is Result.Failure -> {
                analytics.trackEvent(PurchaseAnalyticsEvent(trackingContext), source)
                ResultState.FailedState(response.error)
            }

            is Result.Success -> {
                val purchase: PurchasesUpdated = response.value
                if (purchase.billingCode == BillingClient.BillingResponseCode.OK) {
                    analytics.trackEvent(PurchaseErrorEvent(purchase, trackingContext), null)
                }
                // Verification runs for every successful response, whatever its billing code.
                verifyReceipt(purchase.purchaseToken, purchase.purchaseProductId, false)
            }
        }
    }
}
