package unnamed

/**
 * Analytics event for the display of the CMP banner.
 */
class CmpBannerDisplayEvent : AnalyticsEvent() {

    /**
     * This name is the key sent to analytics, so renaming it changes what is reported.
     */
    override val name get(): String = "cmp_banner_display"
}
