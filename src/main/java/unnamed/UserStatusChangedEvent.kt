package unnamed

/**
 * Analytics event identified only by the name returned below.
 */
class UserStatusChangedEvent : AnalyticsEvent() {
    override fun getEventName() = "user_status_did_change"
}
