/*
 * Provides a composition-local text button theme and a button that draws a Material 3 TextButton
 * with the shape, colors and padding of the theme config for its variant, or logs an error and
 * draws nothing when that config is null.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * Reading this local without a provider throws, so the null check below only catches a provided
 * holder whose config is null.
 */
val LocalUiKitTextButtonTheme: ProvidableCompositionLocal<TextButtonThemeHolder> = staticCompositionLocalOf {
    error("No LocalUiKitTextButtonTheme provided")
}

@Composable
fun UiKitTextButton(
    variant: UiKitTextButtonVariant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    content: @Composable RowScope.() -> Unit
) {
    // The when is an expression, so each new variant needs a branch here.
    val config = when (variant) {
        UiKitTextButtonVariant.DIALOG -> LocalUiKitTextButtonTheme.current.config
    }
    if (config == null) {
        Logger.forest.error("No LocalUiKitTextButtonTheme provided for variant $variant")
    } else {
        val rememberedInteractionSource = remember { interactionSource }
        val isPressed by rememberedInteractionSource.collectIsPressedAsState()
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = config.shape,
            colors = config.colors,
            contentPadding = config.contentPadding,
            interactionSource = rememberedInteractionSource,
            content = content,
        )
    }
}
