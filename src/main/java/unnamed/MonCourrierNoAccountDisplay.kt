/*
 * An analytics event with a fixed name and no properties of its own.
 */
package unnamed

/**
 * Sent when the Mon Courrier tab shows its connection wall (no account) instead of its content.
 */
internal class MonCourrierNoAccountDisplay : AnalyticsEvent() {
    override val name: String = "mon_courrier_no_account_display"
}
