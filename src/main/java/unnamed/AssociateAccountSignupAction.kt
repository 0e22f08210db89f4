package unnamed

/**
 * Analytics event whose only specific part is its fixed event name.
 */
class AssociateAccountSignupAction : AnalyticsEvent() {

    override val name: String = "associate_account_signup_action"
}
