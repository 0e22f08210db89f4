/*
 * The event is defined by its name alone and adds no fields to AnalyticsEvent.
 */
package unnamed

/**
 * Reported when the signed-in user's data changes (login, logout, new subscription state), so the
 * analytics providers refresh their user properties.
 */
class UserChangedEvent : AnalyticsEvent() {
    override val name = "user_did_change"
}
