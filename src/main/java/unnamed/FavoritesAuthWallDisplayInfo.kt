/*
 * Analytics event for the favorites authentication wall display, sending the given values
 * unchanged to every provider.
 */
package unnamed

class FavoritesAuthWallDisplayInfo(val values: Map<String, Any?>) : AnalyticsEvent() {
    override val name: String
        get() = "favorites_authentication_wall_display"

    override fun getProperties(provider: String): Map<String, Any?> = values
}
