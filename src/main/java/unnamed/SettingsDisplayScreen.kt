package unnamed

class SettingsDisplayScreen : AnalyticsEvent() {
    /**
     * This name identifies the display settings screen in analytics.
     */
    override fun getScreenName(): String {
        return "settings_display"
    }
}
