package unnamed

class SubscriptionSuccessEvent(
    private val params: LinkedHashMap<String, Any?>
) : AnalyticsEvent() {
    /**
     * Every instance reports this same event name.
     */
    override fun getEventName(): String = "subscription_success"

    /**
     * The provider argument is ignored; the same params map is returned for every provider.
     */
    override fun getParams(provider: String): Map<String, Any?> = params
}
