package unnamed

class SubscriptionFailureEvent(private val attributes: LinkedHashMap<String, Any>) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "subscription_failure"
    }

    /**
     * Ignores the provider and returns the same map passed in at construction.
     */
    override fun getAttributes(provider: String): Map<String, Any> {
        return attributes
    }
}
