/*
 * Looks up store product details, first in a weakly held cache and otherwise through the billing
 * service, and narrows a product to one subscription offer for a base plan. fetchProductDetails
 * turns the callback-based subscribe call into a suspend call by handing the continuation to
 * ProductDetailsCallback. findProductById builds on it, and resolveOffer builds on
 * findProductById. Failures come back as Failure results carrying BillingError values built with
 * errorBuilder. Assigning the products property notifies every registered observer with the old
 * and new detail lists.
 */
package unnamed

import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.UserResult as Result2
import unnamed.ProductDetail as OfferDetail
import com.android.billingclient.api.ProductDetails as BillingProductDetails

class BillingProductRepository constructor(
    private val billingService: AdManager,
    val storeConfiguration: WebviewConfig,
    val errorBuilder: Consentable,
) : ProductsService {

    /**
     * Held weakly, so the collector may drop the list at any time; every reader goes through get()
     * and treats null as a miss.
     */
    var cachedProducts: WeakReference<List<CachedProduct>>? = null

    private val observers = mutableListOf<CmpObserver>()

    /**
     * Seeded from the cache at construction; each later assignment to products runs afterChange.
     */
    private val productsDelegate = ProductsObservable(cachedProducts?.get())
    private var products by productsDelegate

    override fun removeObserver(observer: CmpObserver) {
        observers.remove(observer)
    }

    override fun addObserver(observer: CmpObserver) {
        observers.add(observer)
    }

    /**
     * Cached details for productId win; otherwise only that id is queried, and a reply without it
     * fails with code 12. A failure from the query itself passes through andThen unchanged.
     */
    suspend fun findProductById(productId: String): Result2<BillingProductDetails> {
        val productIds = hashSetOf(productId)

        cachedProducts?.get()
            ?.map { it.details }
            ?.firstOrNull { it.productId == productId }?.let {
                return Result2.Success(it)
            }

        return fetchProductDetails(productIds)
            .andThen { details ->
                details.firstOrNull { it.productId == productId }?.let {
                    Result2.Success(it)
                } ?: Result2.Failure(
                    BillingError(
                        errorBuilder,
                        12,
                        hashMapOf(
                            "title_key" to "Impossible de proc\u00e9der \u00e0 l\u2019abonnement",
                            "message_key" to productId,
                        ),
                    ),
                )
            }
    }

    /**
     * The plan's offers are filtered by offerId; if a non-null offerId matches none, the plan's
     * offers without an id are used. For example, "promo" missing but one plain offer present
     * yields that plain offer. Zero or several candidates fail with purchaseFailed.
     */
    override suspend fun resolveOffer(
        productId: String,
        basePlanId: String,
        offerId: String?,
    ): Result2<OfferDetail> {
        val productResult = findProductById(productId)
        // Re-wrapped so that the Failure carries the OfferDetail type.
        if (productResult is Result2.Failure) {
            return Result2.Failure(productResult.error)
        }
        val product = productResult.getOrNull()
        val allBasePlanOffers =
            product?.subscriptionOfferDetails?.filter { it.basePlanId == basePlanId }
        if (product == null || allBasePlanOffers == null || allBasePlanOffers.isEmpty()) {
            return Result2.Failure(
                BillingError(
                    errorBuilder,
                    13,
                    // The product, plan and offer go under the underlying-error key, as in purchaseFailed
                    hashMapOf(
                        "title_key" to "Impossible de proc\u00e9der \u00e0 l\u2019abonnement",
                        "message_key" to "Il semble impossible de r\u00e9aliser un achat pour le moment. Merci de r\u00e9essayer dans quelques instants.",
                        "lmd_error_underlying_error_key" to "Product: $productId - Plan: $basePlanId - Offer: $offerId",
                    ),
                ),
            )
        }
        // A null offerId keeps only offers whose id is null, so it never reaches the fallback
        // below.
        var resolvedSubscriptionOffers =
            allBasePlanOffers.filter { it.offerId == offerId }

        // Fall back to the base plan's offers that have no offer id
        if (resolvedSubscriptionOffers.isEmpty() && offerId != null) {
            resolvedSubscriptionOffers = allBasePlanOffers.filter { it.offerId == null }
        }

        if (resolvedSubscriptionOffers.isEmpty()) {
            return Result2.Failure(
                BillingError.purchaseFailed(
                    errorBuilder,
                    "Product: $productId - Plan: $basePlanId - Offer: $offerId",
                ),
            )
        }

        // Several matches fail too, so the result never depends on list order.
        if (resolvedSubscriptionOffers.size > 1) {
            return Result2.Failure(
                BillingError.purchaseFailed(
                    errorBuilder,
                    "Product: $productId - Plan: $basePlanId - Offer: $offerId",
                ),
            )
        }

        // Price and currency come only from the first pricing phase of the chosen offer.
        return Result2.Success(
            OfferDetail(
                offerToken = resolvedSubscriptionOffers[0].offerToken,
                priceAmountMicros = resolvedSubscriptionOffers[0].pricingPhases.pricingPhaseList[0].priceAmountMicros,
                priceCurrencyCode = resolvedSubscriptionOffers[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode,
                productDetails = product,
            ),
        )
    }

    /**
     * Fresh details are wrapped with the store's allowed hosts and whitelisted URLs and mapped
     * through productsToMap, without being stored in the cache. With null details, the cached list
     * is mapped instead, giving null if it was collected or never set.
     */
    override fun buildProductMap(
        ids: HashSet<String>?,
        details: List<BillingProductDetails>?,
    ): HashMap<String, Any?>? {
        details?.let {
            val cProducts = mutableListOf<CachedProduct>()
            it.forEach { cProducts.add(CachedProduct(it, storeConfiguration.allowedHosts, storeConfiguration.whitelistedUrls)) }
            return cProducts.productsToMap(ids)
        } ?: run {
            return cachedProducts?.get()?.let { it.productsToMap(ids) }
        }
    }

    /**
     * The caller stays suspended until ProductDetailsCallback resumes the continuation, which must
     * happen exactly once.
     */
    override suspend fun fetchProductDetails(ids: HashSet<String>): Result2<List<BillingProductDetails>> {
        return suspendCoroutine { continuation ->
            billingService
                .subscribe(
                    ids,
                    ProductDetailsCallback(this, continuation),
                )
        }
    }

    inner class ProductsObservable(initialValue: List<CachedProduct>?) :
        ObservableProperty<List<CachedProduct>?>(initialValue) {
        /**
         * Each observer gets its own fresh mutable copies of the detail lists, so one observer's
         * edits never reach another; null lists stay null.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<CachedProduct>?,
            newValue: List<CachedProduct>?,
        ) {
            Logger2.forest.info("ProductDetails change, will dispatch change to observers")
            observers.forEach { observer ->
                val old = oldValue?.map { it.details }?.toMutableList()
                val new = newValue?.map { it.details }?.toMutableList()
                observer.invoke(old, new)
            }
        }
    }

    /** Runs [transform] on the value of a success; a failure is kept as it is. */
    private inline fun <T, R> Result2<T>.andThen(transform: (T) -> Result2<R>): Result2<R> = when (this) {
        is Result2.Success -> transform(value)
        is Result2.Failure -> this
    }

    /** The value of a success, or null for a failure. */
    private fun <T> Result2<T>.getOrNull(): T? = (this as? Result2.Success)?.value
}
