/*
 * An analytics event whose name is always opt_in_display.
 */
package unnamed

class OptInDisplayKey : AnalyticsEvent() {
    override val name: String
        get() = "opt_in_display"
}
