package unnamed

import com.android.billingclient.api.ProductDetails as BillingProductDetails

/**
 * A store product kept in the products cache, with the tags that choose the offer whose pricing
 * is shown: [preferredTags] mark the offer to prefer, [fallbackTags] a base plan to use instead.
 */
class CachedProduct(
    val details: BillingProductDetails,
    val fallbackTags: HashSet<String>,
    val preferredTags: HashSet<String>,
)
