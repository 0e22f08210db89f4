/*
 * Pairs an offer bottom-bar action with its handler so it can run later as a no-argument function
 * that hands the action to the handler.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction

internal class OfferBottomBarActionRunnable(
    val articleHandler: BottomBarActionHandler,
    val action: OfferArticleEditorialBottomBarAction
) : () -> Unit {

    override fun invoke() {
        articleHandler.invoke(action)
    }
}
