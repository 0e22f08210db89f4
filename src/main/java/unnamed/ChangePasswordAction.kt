/*
 * Analytics event whose name is the fixed string change_password_action.
 */
package unnamed

class ChangePasswordAction : AnalyticsEvent() {
    override val name: String
        get() = "change_password_action"
}
