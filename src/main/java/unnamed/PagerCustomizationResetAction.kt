/*
 * An analytics event for resetting the pager customization.
 */
package unnamed

class PagerCustomizationResetAction : AnalyticsEvent() {
    override val name = "pager_customization_reset_action"
}
