/*
 * Analytics event for a settings theme change, reporting the theme under one key for every
 * provider.
 */
package unnamed

class ThemeChangeEvent(
    @JvmField val theme: String,
) : AnalyticsEvent() {

    override fun getProperties(
        provider: String,
    ): Map<String, Any> {
        return mapOf("event.theme" to theme)
    }

    override val name get(): String = "settings_theme_change_action"
}
