package unnamed

class SignupDisplayEvent : AnalyticsEvent() {
    /**
     * Fixed event name reported for every signup display.
     */
    override fun getEventName(): String {
        return "signup_display"
    }
}
