/*
 * Analytics event with a fixed name whose properties are the given map, possibly null, for any
 * provider.
 */
package unnamed

internal class RedirectWallAttributes(private val attributes: Map<String, Any?>?) : AnalyticsEvent() {

    override val name get(): String {
        return "subscription_redirect_wall_display"
    }

    override fun getProperties(provider: String): Map<String, Any?>? {
        return attributes
    }
}
