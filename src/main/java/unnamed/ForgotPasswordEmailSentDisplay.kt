/*
 * Analytics event whose name is always the fixed string forgot_password_email_sent_display.
 */
package unnamed

class ForgotPasswordEmailSentDisplay : AnalyticsEvent() {

    override val name: String
        get() = "forgot_password_email_sent_display"
}
