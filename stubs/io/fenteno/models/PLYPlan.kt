// Stand-in for io.fenteno.models.PLYPlan and PLYSubscriptionOffer of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** A plan sold through the store. */
class PLYPlan(
    @Suppress("PropertyName") val store_product_id: String? = null,
    val basePlanId: String? = null,
    val vendorId: String? = null,
) {
    /** The price of the plan with the given offer; unknown to the stand-in. */
    fun amount(offerId: String? = null): Number? = null

    /** The currency of the price; unknown to the stand-in. */
    fun currencyCode(): String? = null
}

/** A promotional offer of a plan. */
class PLYSubscriptionOffer(val offerId: String? = null)
