package unnamed

class SubscriptionFailure(private val params: Map<String, Any?>?): AnalyticsEvent() {
    override fun getEventName() = "subscription_failure"

    /**
     * The same params go to every provider; they may be null.
     */
    override fun getProviderParams(provider: String) = params
}
