/*
 * Captures the arguments of a UiKit button call so the button can be rendered later as a
 * parameterless composable.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableButtonLambda(
    private val state: ButtonVariant,
    private val buttonStyle: NoOpUnitActionX,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val content: @Composable () -> Unit) {
    /**
     * Each invocation forwards the stored state as the button variant and reuses the same
     * interaction source.
     */
    @Composable
    operator fun invoke() = UiKitButtons.Button(
        variant = state,
        buttonStyle = buttonStyle,
        modifier = modifier,
        interactionSource = interactionSource,
        content = content
    )
}
