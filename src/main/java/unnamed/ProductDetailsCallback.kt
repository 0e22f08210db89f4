/*
 * Billing callback that turns a product-details response into the result of a suspended request:
 * an empty list resumes the caller with a failure, and a non-empty one caches the products and
 * resumes with them. Each branch resumes the continuation exactly once.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import com.android.billingclient.api.ProductDetails as BillingProductDetails
import unnamed.BillingProductRepository as BillingManager
import unnamed.BillingError as ShopError
import unnamed.UserResult as Result2

class ProductDetailsCallback(
    val billingManager: BillingManager,
    val continuation: Continuation<Result2<ArrayList<BillingProductDetails>>>,
) : PurchaseUpdateCallback {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: ArrayList<BillingProductDetails>) {
        // Emptiness alone picks the branch: zero products gives a failure with code 10, while two
        // products give a success holding those two.
        if (productDetails.isEmpty()) {
            val errorBuilder = billingManager.errorBuilder
            // Both errors share code 10, the title and a null underlying error; only the message
            // depends on errorBuilder.isEnabled().
            val error = if (errorBuilder.isEnabled()) {
                ShopError(
                    errorBuilder,
                    10,
                    hashMapOf(
                        "title_key" to "Impossible de procéder à l’abonnement",
                        "message_key" to "Impossible de récupérer la liste des offres d’abonnement car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to null,
                    )
                )
            } else {
                ShopError(
                    errorBuilder,
                    10,
                    hashMapOf(
                        "title_key" to "Impossible de procéder à l’abonnement",
                        "message_key" to "Il semble impossible de réaliser un achat pour le moment. Merci de réessayer dans quelques instants.",
                        "lmd_error_underlying_error_key" to null,
                    )
                )
            }

            // The failure travels as a value inside Result.success, so the awaiting coroutine
            // resumes normally and must inspect the returned result.
            continuation.resumeWith(Result.success(Result2.Failure(error)))

        } else {

            // Each product is wrapped with the store's allowed hosts and whitelisted URLs; the
            // list is reachable here only through a WeakReference, so readers must handle it
            // having been cleared.
            billingManager.cachedProducts = productDetails.map {
                CachedProduct(
                    it,
                    billingManager.storeConfiguration.allowedHosts,
                    billingManager.storeConfiguration.whitelistedUrls
                )
            }
                .toMutableList()
                .let { WeakReference(it) }

            // The caller receives the original product list, not the wrapped cache entries.
            continuation.resumeWith(Result.success(Result2.Success(productDetails)))
        }
    }
}
