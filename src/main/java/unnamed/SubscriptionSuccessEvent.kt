/*
 * Analytics event named subscription_success whose properties are the given map, whatever the
 * provider.
 */
package unnamed

class SubscriptionSuccessEvent(
    private val params: LinkedHashMap<String, out Any?>
) : AnalyticsEvent() {
    override val name get(): String = "subscription_success"

    override fun getProperties(provider: String): Map<String, Any?> = params
}
