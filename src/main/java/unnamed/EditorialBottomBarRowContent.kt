/*
 * Fills a lazy list with one bottom-bar item per editorial action, in list order. Because the
 * class is a function of LazyListScope, an instance can be passed as lazy list content. Every item
 * shares the same style and action handler.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

internal class EditorialBottomBarRowContent(
    val actions: List<EditorialBottomBarAction>,
    val bottomBarStyle: BottomBarConfiguration,
    val articleCallbacks: BottomBarActionHandler,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(actions) { action ->
            EditorialBottomBarActionItem(
                action = action,
                bottomBarStyle = bottomBarStyle,
                actionHandler = articleCallbacks
            )
        }
    }
}
