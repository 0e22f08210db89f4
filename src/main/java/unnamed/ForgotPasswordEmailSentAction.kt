package unnamed

/**
 * Password recovery email sent
 */
class ForgotPasswordEmailSentAction : AnalyticsEvent() {
    /**
     * Returns the fixed name under which this event is reported to analytics.
     */
    override val name get() = "forgot_password_email_sent_action"
}
