/*
 * Wraps a handler and one favorite bottom-bar action as a no-argument function, so any caller
 * expecting () -> Unit can run that action later.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction

/* synthetic lambda capturing (BottomBarActionHandler, FavoriteEditorialBottomBarAction) */
internal class BottomBarActionLambda(
    val handler: BottomBarActionHandler,
    val action: FavoriteEditorialBottomBarAction
) : () -> Unit {
    override fun invoke() {
        handler.invoke(action)
    }
}
