/*
 * Callers register and remove observers, ask for the details of a set of product ids, turn ids and
 * details into a map, and resolve one base plan with an optional offer of a product. The suspend
 * methods return a UserResult holding either the value or a failure.
 */
package unnamed

import com.android.billingclient.api.ProductDetails as BillingProductDetails

/**
 * The store's subscription products (billing products): fetches their details from the billing
 * service, keeps the last list for observers and resolves the offer a purchase is made on.
 * The settings graph binds it under the name SubscriptionManager.
 */
interface ProductsService {

    fun addObserver(observer: CmpObserver)

    fun removeObserver(observer: CmpObserver)

    suspend fun resolveOffer(productId: String, basePlanId: String, offerId: String?): UserResult<ProductDetail>

    fun buildProductMap(ids: HashSet<String>?, details: List<BillingProductDetails>?): HashMap<String, Any?>?

    suspend fun fetchProductDetails(ids: HashSet<String>): UserResult<List<BillingProductDetails>>
}
