/*
 * Supplies the fixed analytics event name associate_account_display.
 */
package unnamed

class AssociateAccountDisplayEvent : AnalyticsEvent() {
    override val name: String
        get() = "associate_account_display"
}
