/*
 * Captures a text button's arguments so that invoking the object inside a composition draws
 * UiKitTextButton with them.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ButtonComposableLambda(
    val state: UiKitTextButtonVariant,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource,
    val content: @Composable (() -> Unit),
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed positionally, so they must follow UiKitTextButton's parameter
        // order.
        UiKitTextButton(
            state,
            onClick,
            modifier,
            enabled,
            interactionSource,
            content
        )
    }
}
