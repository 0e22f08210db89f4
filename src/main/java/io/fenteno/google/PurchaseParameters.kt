/*
 * Bundles everything needed to launch one billing purchase flow.
 */
package io.fenteno.google

import android.app.Activity
import com.android.billingclient.api.Purchase
import io.fenteno.models.PLYPlanUpdatePolicy
import com.android.billingclient.api.ProductDetails as BillingProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as SubscriptionOffer

/**
 * Only activity and productDetails are required. The offer, the previous purchase or its token,
 * and the proration mode default to null.
 */
data class PurchaseParameters(
    val activity: Activity,
    val offer: SubscriptionOffer? = null,
    val productDetails: BillingProductDetails,
    val previousPurchase: Purchase? = null,
    val previousPurchaseToken: String? = null,
    val prorationMode: PLYPlanUpdatePolicy? = null
)
