package unnamed

/**
 * Analytics event for a subscription payment failure.
 */
class PurchaseAnalyticsEvent(
    @JvmField val params: Map<String, Any>?
) : AnalyticsEvent() {

    override val name get(): String = "subscription_payment_failure"

    /**
     * The captured map, even null, is returned for every provider.
     */
    override fun getProperties(provider: String): Map<String, Any>? {
        return params
    }
}
