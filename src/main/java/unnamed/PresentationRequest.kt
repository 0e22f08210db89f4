package unnamed

class PresentationRequest (
    private val paywallId: String?,
) : AnalyticsEvent() {
    override val eventName: String get() = "fenteno_paywall_display"

    override fun toProperties(provider: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // A null paywallId leaves the property out, so the map may be empty.
        paywallId?.let { map.put("event.paywall_id", it) }
        return map
    }

}
