package unnamed

/**
 * Passes the given map through unchanged for every provider; it may be null.
 */
class LiveContributionDisplayEvent(private val eventData: Map<String, Any>?) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "live_contribution_display"
    }

    override fun getEventData(provider: String): Map<String, Any>? {
        return eventData
    }
}
