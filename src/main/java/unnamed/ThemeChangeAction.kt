/*
 * Analytics event for a theme change that sends the theme under "event.theme" for any provider.
 */
package unnamed

class ThemeChangeAction(private val theme: String) : AnalyticsEvent() {
  override fun getProperties(provider: String): Map<String, Any> =
    mapOf("event.theme" to theme)

  override val name get(): String = "settings_theme_change_action"
}
