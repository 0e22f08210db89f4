package unnamed

class AssociateAccountLoginAction : AnalyticsEvent() {

    /**
     * This constant identifies the event to analytics.
     */
    override fun getActionName(): String = "associate_account_login_action"

}
