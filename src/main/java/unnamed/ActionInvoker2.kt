/*
 * Wraps one comment action and its handler as a no-argument function, so that calling it hands
 * that action to the handler.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction

internal class ActionInvoker2(
    private val bottomBarActionHandler: BottomBarActionHandler,
    private val action: CommentArticleBottomBarAction
) : () -> Unit {
    override fun invoke() {
        bottomBarActionHandler.invoke(action)
    }
}
