/*
 * Declares a billing-facing contract whose imported aliases hide their real types: AdRequest is
 * the billing library's BillingFlowParams and BillingProductDetails is its ProductDetails.
 * buildRequest turns product details and options into those params, which loadInterstitial, a
 * suspend call, then takes together with an Activity.
 */
package unnamed

import android.app.Activity
import java.util.HashSet
import com.android.billingclient.api.BillingFlowParams as AdRequest
import com.android.billingclient.api.ProductDetails as BillingProductDetails

interface AdManager {

    fun buildRequest(
        productDetails: BillingProductDetails,
        productType: String,
        port: String?,
        period: String?,
        scope: Int?
    ): AdRequest

    fun setListener(scheme: PurchasesCallback)

    fun isShowing(): Boolean

    fun isReady(): Boolean

    fun subscribe(
        options: HashSet<*>?,
        callback: ProductDetailsCallback
    )

    fun setProperty(
        ignoreManualDismissCheck: String,
        callback: BillingResultHandler
    )

    fun addCallback(callback: ConnectBillingCallback)

    suspend fun loadInterstitial(
        activity: Activity,
        adRequest: AdRequest
    ): PurchaseUpdateEvent
}
