/*
 * An analytics event with a fixed name and nothing else.
 */
package unnamed

/**
 * Analytics event sent when the "my rubrics" customization screen is displayed.
 */
class MyRubricsScreenEvent : AnalyticsEvent() {
    override val name get(): String = "rubrics_customization_display"
}
