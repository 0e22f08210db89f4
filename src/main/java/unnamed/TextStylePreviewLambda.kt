/*
 * Composable callable that renders one fixed TextStyle through ContentRenderer each time it is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

private class TextStylePreviewScope0(private val style: TextStyle) {
    @Composable
    operator fun invoke() {
        ContentRenderer.renderTextStyle(style)
    }
}
