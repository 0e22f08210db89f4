/*
 * Reports one fixed event name and hands back the same parameters map whatever provider asks, so a
 * null map means the event carries no properties.
 */
package unnamed

/**
 * Analytics event for the display of the subscription redirect wall, with the page's analytics data.
 */
class RedirectWallEvent(
    private val parameters: Map<String, Any>?
) : AnalyticsEvent() {

    override val name: String
        get() = "subscription_redirect_wall_display"

    override fun getProperties(provider: String): Map<String, Any>? = parameters
}
