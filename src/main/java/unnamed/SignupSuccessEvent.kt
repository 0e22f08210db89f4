package unnamed

/**
 * Tracked after a successful signup; only the auth service is sent.
 */
public class SignupSuccessEvent(public val service: String) : AnalyticsEvent() {
    public override val eventName: String
        get() = "signup_success"

    /**
     * The provider argument is ignored.
     */
    public override fun buildParameters(provider: String): Map<String, Any> {
        return mapOf("event.auth_service" to service)
    }
}
