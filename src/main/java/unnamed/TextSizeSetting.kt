/*
 * Analytics event whose name is always the fixed string settings_text_size_display.
 */
package unnamed

class TextSizeSetting : AnalyticsEvent() {
    override val name: String
        get() = "settings_text_size_display"
}
