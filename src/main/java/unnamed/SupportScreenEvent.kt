/*
 * Gives the analytics base a fixed event name for the support mail being opened.
 */
package unnamed

/**
 * Analytics event sent when the user opens the support (report a problem) mail from the settings.
 */
class SupportScreenEvent : AnalyticsEvent() {
    override val name get(): String = "support_display"
}
