/*
 * Holds one billing product with its offer token and an optional price in micros and currency
 * code.
 */
package unnamed

import com.android.billingclient.api.ProductDetails as BillingProductDetails

data class ProductDetail(
    val offerToken: String,
    val priceAmountMicros: Long?,
    val priceCurrencyCode: String?,
    val productDetails: BillingProductDetails,
)
