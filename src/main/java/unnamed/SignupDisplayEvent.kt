/*
 * Analytics event reported under the fixed name signup_display.
 */
package unnamed

class SignupDisplayEvent : AnalyticsEvent() {
    override val name get(): String {
        return "signup_display"
    }
}
