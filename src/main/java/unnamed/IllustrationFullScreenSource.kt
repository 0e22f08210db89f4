/*
 * Analytics event whose name marks an illustration shown full screen.
 */
package unnamed

class IllustrationFullScreenSource : AnalyticsEvent() {
    override val name: String
        get() = "illustration_full_screen_display"
}
