/*
 * Builds a no-argument click callback that passes the given RateArticleBottomBarAction to the
 * handler when invoked.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction

internal fun RateArticleBarActionClick(
    handler: BottomBarActionHandler,
    action: RateArticleBottomBarAction
): () -> Unit {
    return {
        handler(action)
    }
}
