/*
 * Analytics event live_contribution_display whose properties are the given map, possibly null, for
 * every provider.
 */
package unnamed

class LiveContributionDisplayEvent(private val eventData: Map<String, Any>?) : AnalyticsEvent() {

    override val name get(): String {
        return "live_contribution_display"
    }

    override fun getProperties(provider: String): Map<String, Any>? {
        return eventData
    }
}
