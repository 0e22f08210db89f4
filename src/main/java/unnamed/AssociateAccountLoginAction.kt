/*
 * Defines an analytics event named by the fixed string associate_account_login_action.
 */
package unnamed

class AssociateAccountLoginAction : AnalyticsEvent() {

    override val name get(): String = "associate_account_login_action"

}
