/*
 * Analytics event named article_favorite_remove_action whose properties are the given map, or
 * empty when it is null.
 */
package unnamed

class FavoriteRemoveEventParams(
    @JvmField val params: Map<String, Any>?,
) : AnalyticsEvent() {

    override fun getProperties(providerName: String) = params ?: emptyMap()
    override val name get() = "article_favorite_remove_action"
}
