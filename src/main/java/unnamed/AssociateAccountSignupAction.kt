package unnamed

/**
 * Analytics event reported under a fixed event name.
 */
class AssociateAccountSignupAction : AnalyticsEvent() {

    override val eventName: String = "associate_account_signup_action"
}
