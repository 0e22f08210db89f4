/*
 * Wraps a handler and a fixed list of bottom-bar actions as a no-argument function. Each
 * invocation passes that same list to the handler.
 */
package unnamed

import fr.torralio.editorial.features.article.MoreActionsHandler
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

internal class BottomBarActionsInvoker(@JvmField val callback: MoreActionsHandler, @JvmField val actions: List<EditorialBottomBarAction>) :
    Function0<Unit> {
    override fun invoke() {
        callback.invoke(actions)
    }
}
