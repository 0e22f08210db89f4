/*
 * Shows the given text in the theme's shape-group text style and draws nothing when the text is
 * null.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ForgotPasswordTextContent(
    text: String?,
    theme: DesignTokens
) {
    if (text != null) {
        Text(
            text = text.toString(),
            style = theme.shapes.textStyle
        )
    }
}
