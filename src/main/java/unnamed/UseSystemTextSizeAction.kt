package unnamed

class UseSystemTextSizeAction(val useSystem: Boolean) : AnalyticsEvent() {
    override fun getActionName(): String {
        return "settings_text_size_use_system_action"
    }

    /**
     * The event carries one property, the chosen setting. The provider argument is ignored.
     */
    override fun getEventProperties(provider: String): Map<String, Any> {
        return mapOf(
            "event.use_system" to useSystem,
        )
    }
}
