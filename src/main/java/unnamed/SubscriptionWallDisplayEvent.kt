/*
 * Analytics event named subscription_wall_display whose properties are the supplied parameters,
 * possibly null, for every provider.
 */
package unnamed

public class SubscriptionWallDisplayEvent(
    private val parameters: Map<String, Any>?
) : AnalyticsEvent() {
    public override val name: String
        get() = "subscription_wall_display"

    public override fun getProperties(provider: String): Map<String, Any>? {
        return parameters
    }

}
