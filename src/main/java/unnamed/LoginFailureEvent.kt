package unnamed

/**
 * [LoginFailureEvent] is used to track login failures.
 *
 * @param service The service we're logging in with.
 */
class LoginFailureEvent(@JvmField val service: String) : AnalyticsEvent() {

    override val name get(): String {
        return "login_failure"
    }

    /**
     * The provider argument is ignored; every provider gets the same single property.
     */
    override fun getProperties(provider: String): Map<String, Any> {
        return mapOf("event.auth_service" to service)
    }
}
