/*
 * Supplies the content block of a lazy list that renders one bottom-bar item per action. Each item
 * receives the shared colors, font, scroll flag and click handler, plus the whole actions list.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.font.FontFamily
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import unnamed.BottomBarConfiguration as BottomBarColors

class LazyBottomBarContentBuilder(
    @JvmField val actions: List<EditorialBottomBarAction>,
    @JvmField val colors: BottomBarColors,
    @JvmField val scrollable: Boolean,
    @JvmField val fontFamily: FontFamily,
    @JvmField val onActionClick : BottomBarActionHandler,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is given, so Compose keys these items by their position in actions.
        scope.items(
            items = actions,
            itemContent = { action ->
                BottomBarActionItem(
                    action = action,
                    colors = colors,
                    scrollable = scrollable,
                    fontFamily = fontFamily,
                    onActionClick = onActionClick,
                    list = actions
                )
            }
        )
    }
}
