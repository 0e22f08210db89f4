/*
 * Analytics event recording whether text size follows the system setting, sent as the property
 * event.use_system.
 */
package unnamed

class UseSystemTextSizeAction(val useSystem: Boolean) : AnalyticsEvent() {
    override val name get(): String {
        return "settings_text_size_use_system_action"
    }

    override fun getProperties(provider: String): Map<String, Any> {
        return mapOf(
            "event.use_system" to useSystem,
        )
    }
}
