/*
 * Analytics event named offered_article_display that hands the same optional data map to every
 * provider.
 */
package unnamed

internal data class OfferedArticleDisplay(val analyticsData: Map<String, Any>?) : AnalyticsEvent() {
    override val name: String
        get() = "offered_article_display"

    override fun getProperties(provider: String): Map<String, Any>? = analyticsData
}
