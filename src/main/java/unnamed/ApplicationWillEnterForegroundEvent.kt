/*
 * Names the analytics event sent when the application comes back to the foreground.
 */
package unnamed

class ApplicationWillEnterForegroundEvent : AnalyticsEvent() {
    override val name: String
        get() = EVENT_NAME

    companion object {
        private const val EVENT_NAME = "application_will_enter_foreground"
    }
}
