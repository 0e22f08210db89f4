/*
 * Analytics event login_success that reports the auth service under one key for any provider.
 */
package unnamed

class LoginSuccessEvent(private val service: String) : AnalyticsEvent() {

    override val name get(): String = "login_success"
    override fun getProperties(provider: String): Map<String, Any> =
        mapOf("event.auth_service" to this.service)
}
