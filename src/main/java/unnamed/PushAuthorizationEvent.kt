/*
 * Analytics event reporting whether push notifications are authorized, sending the flag as a
 * boolean and as On/Off text.
 */
package unnamed

class PushAuthorizationEvent(
	val authorized: Boolean,
) : AnalyticsEvent() {
	override fun getProperties(provider: String): Map<String, Any> = mapOf(
		"event.authorized" to authorized,
		"event.authorized_as_string" to if (authorized) "On" else "Off",
	)

	override val name get() = "push_notifications_authorization_status_did_change"
}
