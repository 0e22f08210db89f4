/*
 * Ties a favorite bottom-bar action to its handler, so that calling this no-argument function
 * passes that action to the handler.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction

private class FavoriteActionLambda(
    private val onAction: BottomBarActionHandler,
    private val action: FavoriteEditorialBottomBarAction
) : Function0<Unit> {
    override fun invoke() {
        onAction(action)
    }
}
