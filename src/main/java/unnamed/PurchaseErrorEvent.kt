/*
 * Reports the name subscription_payment_success whichever provider asks, and gives every provider
 * the same params map, which may be null. The class itself never reads details.
 */
package unnamed

/**
 * Analytics event for a subscription payment the store accepted; [details] carry the purchase
 * (token, product, price, currency, order) that revenue tracking reads.
 */
class PurchaseErrorEvent(
    @JvmField val details: PurchasesUpdated,
    @JvmField val params: Map<String, Any>?
) : AnalyticsEvent() {

    override val name get(): String = "subscription_payment_success"

    /**
     * The captured map, even null, is returned for every provider, as for the failure event.
     */
    override fun getProperties(provider: String): Map<String, Any>? {
        return params
    }
}
