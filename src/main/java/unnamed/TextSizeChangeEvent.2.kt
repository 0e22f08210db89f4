package unnamed

/**
 * Analytics event fired when the user changes the article text size preference.
 *
 * @property fontSize the new font size preference value.
 */
class TextSizeChangeEvent(@JvmField val fontSize: Int) : AnalyticsEvent() {
    override val name get(): String = "settings_text_size_change_action"

    /**
     * The same parameters are sent whatever the provider.
     */
    override fun getProperties(
        provider: String
    ): Map<String, Any> {
        return mapOf("event.font_size" to fontSize)
    }
}
