/*
 * Analytics event whose name is the fixed string user_status_did_change.
 */
package unnamed

class UserStatusChangedEvent : AnalyticsEvent() {
    override val name get() = "user_status_did_change"
}
