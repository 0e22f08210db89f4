/*
 * Analytics event whose name is always "settings_display".
 */
package unnamed

class SettingsDisplayScreen : AnalyticsEvent() {
    override val name get(): String {
        return "settings_display"
    }
}
