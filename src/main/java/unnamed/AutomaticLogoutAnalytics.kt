/*
 * Describes an automatic-logout analytics event whose only property records the name of the logout
 * reason.
 */
package unnamed

class AutomaticLogoutAnalytics(
    val reason : ApiVisibility
): AnalyticsEvent() {
    override val name get(): String = "automatic_logout"
    override fun getProperties(provider: String): Map<String, Any> = mapOf(
        "event.logout_reason" to reason.name
    )
}
