/*
 * An analytics event named signup_action that adds no properties of its own.
 */
package unnamed

class SignupActionData : AnalyticsEvent() {
    override val name = "signup_action"
}
