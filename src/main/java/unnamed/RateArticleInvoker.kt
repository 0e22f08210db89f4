/*
 * No-argument callback that passes the same rate-article action to the handler on every call.
 */
package unnamed

import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction

private class RateArticleInvoker(
    private val callback: BottomBarActionHandler,
    private val action: RateArticleBottomBarAction
) : () -> Unit {

    override fun invoke() {
        callback.invoke(action)
    }
}
