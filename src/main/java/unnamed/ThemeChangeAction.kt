package unnamed

class ThemeChangeAction(private val theme: String) : AnalyticsEvent() {
  /**
   * The provider argument is ignored; parameters are the same for all.
   */
  override fun eventParams(provider: String): Map<String, Any> =
    mapOf("event.theme" to theme)

  override fun eventName(): String = "settings_theme_change_action"
}
