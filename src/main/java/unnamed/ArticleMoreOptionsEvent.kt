/*
 * Analytics event for showing article more options. It returns the given params unchanged for
 * every provider, even when they are null.
 */
package unnamed

internal class ArticleMoreOptionsEvent(
    @JvmField val params: Map<String, Any?>?,
) : AnalyticsEvent() {

    override fun getProperties(provider: String): Map<String, Any?>? {
        return params
    }

    override val name: String
        get() = "article_more_options_display"
}
