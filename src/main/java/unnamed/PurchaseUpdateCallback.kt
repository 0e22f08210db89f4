/*
 * Single callback for a product details query, receiving the billing result together with the list
 * of products the store returned.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails as BillingProductDetails

/**
 * Told the store's answer to a product details query: the billing result and the products found.
 */
interface PurchaseUpdateCallback {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetails: ArrayList<BillingProductDetails>)
}
