/*
 * Translates Google Play Billing values into the library's own types and back. It picks the
 * billing product for a plan, maps a purchase state, maps a distribution type to a product-type
 * string and maps a billing error code to a PLYError. The functions share no state. Only the error
 * fallback reads PLYManager.safeContext, to load a localized message.
 */
package io.fenteno.google

import com.android.billingclient.api.Purchase
import io.fenteno.R
import io.fenteno.common.plyString
import io.fenteno.ext.DistributionType
import io.fenteno.ext.PLYPurchaseState
import io.fenteno.ext.State
import io.fenteno.managers.PLYManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import com.android.billingclient.api.ProductDetails as BillingProductDetails
import java.util.Locale

internal fun List<BillingProductDetails>.findProductForPlan(plan: PLYPlan): BillingProductDetails? {
    // Prefers a product whose id matches and which has an offer with the plan's basePlanId.
    // Otherwise it takes the first product with a matching id, or returns null if none matches.
    return this.firstOrNull {
        it.subscriptionOfferDetails.orEmpty().any { it.basePlanId == plan.basePlanId } && it.productId == plan.store_product_id
    } ?: this.firstOrNull {
        it.productId == plan.store_product_id
    }
}

fun Purchase.toPLYPurchaseState(): PLYPurchaseState
{
    // Any state other than purchased or pending becomes UNKNOWN.
    return when (this.purchaseState) {
        Purchase.PurchaseState.PURCHASED -> PLYPurchaseState.PURCHASED
        Purchase.PurchaseState.PENDING -> PLYPurchaseState.PENDING
        else -> PLYPurchaseState.UNKNOWN
    }
}

internal fun DistributionType.productType(): String
{
    return when (this) {
        DistributionType.RENEWING_SUBSCRIPTION,
        DistributionType.NON_RENEWING_SUBSCRIPTION -> "subs"
        DistributionType.CONSUMABLE,
        DistributionType.NON_CONSUMABLE -> {
            "inapp"
        }
        // An unknown distribution is queried as a subscription.
        DistributionType.UNKNOWN -> "subs"
    }
}

internal fun State.Error.toPLYError(): PLYError
{
    // Google Play Billing response codes
    val error = when (this.errorCode) {
        1 -> PLYError.PaymentCancelled
        -3,
        -1,
        2 -> PLYError.CloudServiceNetworkConnectionFailed
        3 -> PLYError.BillingUnavailable
        5 -> PLYError.GoogleDeveloperError
        4 -> PLYError.StoreProductNotAvailable
        6 -> PLYError.GoogleError
        else -> PLYError.Unknown().apply {
            this.message = String.format(
                Locale.US,
                "%s\nError Code: %d",
                if (this.message.isNullOrEmpty()) {
                    PLYManager.safeContext?.plyString(R.string.ply_in_app_unknown_error)
                } else {
                    this.message
                },
                this@toPLYError.errorCode
            )
        }
    }
    return error
}
