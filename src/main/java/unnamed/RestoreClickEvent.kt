/*
 * Only the event name is overridden; everything else comes from AnalyticsEvent.
 */
package unnamed

/**
 * Sent when the reader taps the restore-purchases button of the restore screen.
 */
class RestoreClickEvent : AnalyticsEvent() {

    override val name: String = "restore_purchase_click"
}
