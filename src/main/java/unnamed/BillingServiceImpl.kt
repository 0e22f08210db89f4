/*
 * Purchase results reach this class only through the client's single purchases listener.
 * loadInterstitial parks a deferred in pendingFlow and the listener completes it, which turns the
 * callback into a suspending call. The other methods each wrap one client call and pass the
 * store's answer to the given callback. addCallback must connect the client before queries or
 * flows work, and isReady reports whether it has.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

/**
 * The app's billing service on Google Play Billing: one [BillingClient] made from the injected
 * builder, through which subscription products are queried, purchases read, bought and acknowledged.
 */
class BillingServiceImpl(billingBuilder: BillingClient.Builder) : AdManager {

    /** The purchase flow waiting for the store's answer, if one runs. */
    private var pendingFlow: CompletableDeferred<PurchaseUpdateEvent>? = null

    /**
     * Updates that arrive while no flow is waiting are dropped. Play Billing requires pending
     * purchases to be enabled before build(), which otherwise throws.
     */
    private val billingClient: BillingClient = billingBuilder
        .setListener { billingResult, purchases ->
            pendingFlow?.complete(PurchaseUpdateEvent(billingResult, purchases))
        }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Flow parameters for [productDetails] on the offer [productType] (offer token); [port] is the
     * purchase token a plan change replaces, [period] the obfuscated account id, [scope] the
     * replacement mode.
     */
    override fun buildRequest(
        productDetails: ProductDetails,
        productType: String,
        port: String?,
        period: String?,
        scope: Int?
    ): BillingFlowParams {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(productType)
            .build()
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
        period?.let { builder.setObfuscatedAccountId(it) }
        // Only a given old purchase token turns the flow into a plan change. The replacement mode
        // is then set only if scope is also given; for example, port "tokA" with scope null keeps
        // Play's default mode.
        if (port != null) {
            val update = BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(port)
            scope?.let { update.setSubscriptionReplacementMode(it) }
            builder.setSubscriptionUpdateParams(update.build())
        }
        return builder.build()
    }

    /** Queries the user's subscription purchases; [scheme] gets the store's answer. */
    override fun setListener(scheme: PurchasesCallback) {
        // Only subscriptions are queried, so one-time products never appear in the answer.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            scheme
        )
    }

    /** Whether the store on this device supports subscriptions. */
    override fun isShowing(): Boolean =
        billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode ==
            BillingClient.BillingResponseCode.OK

    override fun isReady(): Boolean = billingClient.isReady

    /** Queries the details of the subscription products [options] (product ids). */
    override fun subscribe(options: HashSet<*>?, callback: ProductDetailsCallback) {
        // A null set queries an empty product list, and each element's toString is used as the
        // product id.
        val products = options.orEmpty().map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.toString())
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        // The callback receives a copy of the store's list in a new ArrayList.
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { billingResult, result ->
            callback.onProductDetailsResponse(billingResult, ArrayList(result.productDetailsList))
        }
    }

    /** Acknowledges the purchase of token [ignoreManualDismissCheck]. */
    override fun setProperty(ignoreManualDismissCheck: String, callback: BillingResultHandler) {
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(ignoreManualDismissCheck).build()
        ) { billingResult -> callback.onBillingResult(billingResult) }
    }

    override fun addCallback(callback: ConnectBillingCallback) {
        // The client reports connection and disconnection to the callback, and isReady tells
        // whether the connection is up.
        billingClient.startConnection(callback)
    }

    /** Launches the purchase flow and suspends until the store reports its outcome. */
    override suspend fun loadInterstitial(activity: Activity, adRequest: BillingFlowParams): PurchaseUpdateEvent {
        val flow = CompletableDeferred<PurchaseUpdateEvent>()
        // The deferred is stored before launching, so a listener call that comes right after the
        // launch still finds it.
        pendingFlow = flow
        val launchResult = billingClient.launchBillingFlow(activity, adRequest)
        // On a refused launch the result is returned at once with no purchases. pendingFlow is
        // cleared so that a later update does not complete this abandoned deferred.
        if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            pendingFlow = null
            return PurchaseUpdateEvent(launchResult, null)
        }
        // Clearing after the outcome leaves no deferred waiting once the call returns.
        return flow.await().also { pendingFlow = null }
    }
}
