/*
 * Renders the title with the style recoloured from a packed ULong colour; a null style renders
 * with null.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
internal fun TopApplicationBarTitleContent(style: TextStyle?, color: ULong) {
    ContentRenderer.render(style?.copy(color = Color(color)))
}
