/*
 * Analytics event for a data source change; it only supplies its fixed name.
 */
package unnamed

internal class DataSourceChangedEvent : AnalyticsEvent() {
    override val name: String
        get() = "data_source_did_change"
}
