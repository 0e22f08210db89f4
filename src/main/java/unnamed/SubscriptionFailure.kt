/*
 * Analytics event whose given params are returned unchanged for every provider.
 */
package unnamed

class SubscriptionFailure(private val params: Map<String, Any?>?): AnalyticsEvent() {
    override val name get() = "subscription_failure"

    override fun getProperties(provider: String) = params
}
