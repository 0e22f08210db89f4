package unnamed

import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import unnamed.CacheControl2 as ResponseCacheControl

/**
 * An article's content as loaded: when it was fetched (epoch milliseconds), the cache control of
 * the response that brought it (how long it stays fresh), whether its page scripts are to run, and
 * the content itself.
 */
class ArticleContent(
    val timestamp: Long,
    val maxAge: ResponseCacheControl?,
    val loadJs: Boolean,
    val content: EditorialContent
)
