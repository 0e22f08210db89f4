package unnamed

/**
 * Reports the authentication service under the key "event.auth_service" for every provider.
 */
class LoginSuccessEvent(private val service: String) : AnalyticsEvent() {

    override fun getEventName(): String = "login_success"
    override fun getEventData(provider: String): Map<String, Any> =
        mapOf("event.auth_service" to this.service)
}
