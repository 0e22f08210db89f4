/*
 * Adapts a bottom-bar click handler into a no-argument function that, when invoked, hands the
 * fixed action to that handler.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction

internal class ActionInvoker(val clickListener: BottomBarActionHandler, val action: AlternateEditionsBottomBarAction) :
    () -> Unit {
    override fun invoke() {
        clickListener.invoke(action)
    }
}
