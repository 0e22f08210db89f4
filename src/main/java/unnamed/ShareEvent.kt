/*
 * An analytics event named share. Its tags are looked up in the analytics service for each
 * provider, and its properties merge the content's data with the share app and share tags.
 */
package unnamed

/**
 * The reader shared a content and picked [packageName] in the share sheet: the content's
 * analytics data, with the app it went to and the share tags of the content.
 */
class ShareEvent(
    private val analyticsService: AnalyticsService,
    private val packageName: String?,
    private val shareTags: List<String>?,
    private val analyticsData: Map<String, Any>?
) : AnalyticsEvent() {
    override val name: String
        get() = "share"

    /** The tags configured for this event and [provider]. */
    override fun getTags(provider: String): List<ProviderPayload> =
        analyticsService.getEvents(this, provider).orEmpty()

    /**
     * The two share keys are added last, so they replace any same-named keys in analyticsData;
     * either value may be null.
     */
    override fun getProperties(provider: String): Map<String, Any?> =
        analyticsData.orEmpty() + mapOf("share_app" to packageName, "share_tags" to shareTags)
}
