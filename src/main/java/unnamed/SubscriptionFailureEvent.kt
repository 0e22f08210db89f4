/*
 * Analytics event named subscription_failure whose properties are the given attribute map,
 * returned as it is for every provider.
 */
package unnamed

class SubscriptionFailureEvent(private val attributes: LinkedHashMap<String, Any>) : AnalyticsEvent() {
    override val name get(): String {
        return "subscription_failure"
    }

    override fun getProperties(provider: String): Map<String, Any> {
        return attributes
    }
}
