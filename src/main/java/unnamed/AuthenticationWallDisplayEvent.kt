/*
 * Analytics event named authentication_wall_display that reports the params map, possibly null,
 * unchanged for every provider.
 */
package unnamed

internal class AuthenticationWallDisplayEvent(
    val params: Map<String, Any?>?
) : AnalyticsEvent() {
    override fun getProperties(provider: String): Map<String, Any?>? {
        return params
    }

    override val name get(): String {
        return "authentication_wall_display"
    }
}
