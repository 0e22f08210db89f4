/*
 * Builds a fixed-name analytics event whose properties include the paywall id when present.
 */
package unnamed

class PresentationRequest (
    private val paywallId: String?,
) : AnalyticsEvent() {
    override val name: String get() = "fenteno_paywall_display"

    override fun getProperties(provider: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // A null paywall id yields an empty property map.
        paywallId?.let { map.put("event.paywall_id", it) }
        return map
    }

}
