/*
 * Analytics event for the kiosk authentication wall; every provider receives the same params map
 * passed to the constructor.
 */
package unnamed

internal class KioskAuthWallDisplayEvent(
    private val params: Map<String, Any>,
) : AnalyticsEvent() {
    override val name get(): String {
        return "kiosk_authentication_wall_display"
    }

    public override fun getProperties(provider: String): Map<String, Any>? {
        return params
    }
}
