/*
 * Analytics event named signup_success; for every provider, its single property maps
 * event.auth_service to the given service.
 */
package unnamed

public class SignupSuccessEvent(public val service: String) : AnalyticsEvent() {
    public override val name: String
        get() = "signup_success"

    public override fun getProperties(provider: String): Map<String, Any> {
        return mapOf("event.auth_service" to service)
    }
}
