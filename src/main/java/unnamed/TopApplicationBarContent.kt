package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Represents the header in the top bar.
 * Instantiate a new [TopApplicationBarContent] to configure its state.
 *
 * @property style The [TextStyle] of the text.
 * @property color The [Color] applied to the text style.
 */
internal class TopApplicationBarContent(private val style: TextStyle?, private val color: Color) {
    /**
     * A null style stays null, so the given color applies only when a style is set.
     */
    @Composable
    operator fun invoke() = ContentRenderer(
        style = style?.copy(color = color)
    )
}
