/*
 * Wraps optional composable content; invoking it draws nothing when the content is null.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class OutlinedTextFieldContent(
    private val content: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        content?.invoke()
    }
}
