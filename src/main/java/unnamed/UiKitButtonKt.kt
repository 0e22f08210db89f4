/*
 * Draws a Material 3 button whose shape, colors and padding come from the button theme supplied
 * through a composition local, picking the entry for the given variant. Elevation and border are
 * always off. If the theme has no entry for the variant, the call logs an error and emits nothing.
 */
package unnamed

import unnamed.UiKitButtonTheme as ButtonThemes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * Provides the button themes used by [UiKitButton].
 */
val LocalUiKitButtonTheme = staticCompositionLocalOf<ButtonThemes> {
    // Reading the local without a surrounding provider throws with this message, so callers must
    // provide a theme.
    error("No LocalUiKitButtonTheme provided")
}

@Composable
fun UiKitButton(
    variant: ButtonVariant2,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    content: @Composable RowScope.() -> Unit
) {
    // The when covers every variant, but each theme entry is nullable.
    val buttonStyle: ButtonStyleHolder? = when (variant) {
        ButtonVariant2.PRIMARY -> LocalUiKitButtonTheme.current.primary
        ButtonVariant2.SETTINGS -> LocalUiKitButtonTheme.current.settings
        ButtonVariant2.SUBSCRIPTION -> LocalUiKitButtonTheme.current.subscription
    }

    // A missing style is logged and the function returns early, so no button is shown rather than
    // the app crashing.
    if (buttonStyle == null) {
        Logger2.forest.error("No LocalUiKitButtonTheme provided for variant $variant")
        return
    }

    // The first interaction source is kept for the whole composition
    val rememberedInteractionSource = remember { interactionSource }
    val isPressed by rememberedInteractionSource.collectIsPressedAsState()
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = buttonStyle.shape,
        colors = buttonStyle.colors,
        elevation = null,
        border = null,
        contentPadding = buttonStyle.contentPadding,
        interactionSource = rememberedInteractionSource,
        content = content
    )
}
