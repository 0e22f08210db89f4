/*
 * Analytics event whose name is the fixed string forgot_password_change_display.
 */
package unnamed

class ForgotPasswordChangeDisplayEvent : AnalyticsEvent() {
    override val name get(): String {
        return "forgot_password_change_display"
    }
}
