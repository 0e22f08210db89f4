package unnamed

class AutomaticLogoutAnalytics(
    val reason : ApiVisibility
): AnalyticsEvent() {
    override fun getName(): String = "automatic_logout"
    /**
     * The reason is sent by its enum name, so renaming a constant changes the reported value.
     */
    override fun getParameters(provider: String): Map<String, Any> = mapOf(
        "event.logout_reason" to reason.name
    )
}
