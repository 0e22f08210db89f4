/*
 * Analytics event named article_favorite_add_action that carries caller-supplied parameters.
 */
package unnamed

public class ArticleFavoriteAddEvent(
    private val parameters: Map<String, Any>?
) : AnalyticsEvent() {
    public override val name: String
        get() = "article_favorite_add_action"

    /**
     * Ignores provider; null parameters become an empty map.
     */
    public override fun getProperties(provider: String): Map<String, Any> {
        return parameters ?: emptyMap()
    }

}
