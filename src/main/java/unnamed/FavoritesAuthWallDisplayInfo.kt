package unnamed

/**
 * The analytics params are the given map itself, unchanged, for every provider.
 */
class FavoritesAuthWallDisplayInfo(val values: Map<String, Any?>) : AnalyticsEvent() {
    override val displayKey: String
        get() = "favorites_authentication_wall_display"

    override fun getParams(provider: String): Map<String, Any?> = values
}
