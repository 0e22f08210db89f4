package unnamed

internal class KioskAuthWallDisplayEvent(
    private val params: Map<String, Any>,
) : AnalyticsEvent() {
    override fun getName(): String {
        return "kiosk_authentication_wall_display"
    }

    /**
     * Every provider receives the same params; the provider argument is not consulted.
     */
    public override fun getParams(provider: String): Map<String, Any>? {
        return params
    }
}
