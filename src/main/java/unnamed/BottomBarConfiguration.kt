/*
 * The bar reads the colours and asks getActions for the buttons of the current ContentKind. It
 * reports back through the on-methods: title and subtitle changes, the item selected and URL
 * clicks.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * The article bottom bar's settings: its icon slot, colours, actions for each kind of content, and the app's
 * handling of the article events the bar reports.
 */
interface BottomBarConfiguration {
    /**
     * Nullable, so the bar must cope without an icon slot.
     */
    val iconContent: (@Composable (() -> Unit) -> Unit)?
    val contentColor: Color
    val backgroundColor: Color
    val primaryColor: Color
    val secondaryColor: Color
    fun getActions(item: ContentKind): List<EditorialBottomBarAction>

    fun onTitleChange(title: String)

    fun onSubtitleChange(subtitle: String)

    fun onItemSelected(item: ContentKind)

    fun onUrlClick(url: String)
}
