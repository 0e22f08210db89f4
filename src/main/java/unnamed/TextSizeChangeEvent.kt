/*
 * Analytics event for a text size change; every provider gets the font size under event.font_size.
 */
package unnamed

internal class TextSizeChangeEvent(@JvmField val fontSize: Int) : AnalyticsEvent() {

    override fun getProperties(provider: String): Map<String, Any> =
        mapOf("event.font_size" to fontSize)

    override val name: String
        get() = "settings_text_size_change_action"
}
