/*
 * Draws one action by reusing the list's own row drawer, given the action's position, instead of a
 * separate layout.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/** One row of the more-actions list: [action] drawn as [EditorialBottomBarItemsContent] draws the row at its place in [list]. */
@Composable
fun LazyItemScope.BottomBarActionItem(
    action: EditorialBottomBarAction,
    colors: BottomBarConfiguration,
    scrollable: Boolean,
    fontFamily: FontFamily,
    onActionClick: BottomBarActionHandler,
    list: List<EditorialBottomBarAction>,
) {
    with(EditorialBottomBarItemsContent(list, colors, scrollable, fontFamily, onActionClick, list)) {
        // indexOf returns the first equal action, so duplicate actions all draw as the first one's
        // row.
        invoke(list.indexOf(action))
    }
}
