/*
 * Binds one offer bottom bar action to its handler as a no-argument callback.
 */
package unnamed

import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction

class OfferBottomBarActionLambda(
    private val handler: BottomBarActionHandler,
    private val action: OfferArticleEditorialBottomBarAction
) : () -> Unit {
    override fun invoke() {
        handler.invoke(action)
    }
}
