/*
 * Draws a button that fills the available width at 44 dp tall, taking its shape, colors and text
 * style from the design tokens provided in the composition.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ForgotPasswordButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String,
) {
    // The tokens are read during composition, so when a different value is provided, this button
    // recomposes with the new styling.
    val designTokens = DesignTokensLocals.LocalDesignTokens.current
    val modifier = Modifier.fillMaxWidth().height(44.dp)

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = designTokens.buttonShape(),
        colors = designTokens.buttonColors(),
    ) {
        Text(
            text = text,
            style = designTokens.typography().buttonText,
        )
    }
}
