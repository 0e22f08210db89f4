/*
 * Draws a Material 3 outlined button styled from a theme read through a composition local. The
 * variant picks one config, whose shape, colors, padding and enabled or disabled border go to
 * OutlinedButton with elevation off.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * Reading this with no provider above throws, so a UiKitOutlinedButtonTheme must be supplied.
 */
val LocalUiKitOutlinedButtonTheme =
    staticCompositionLocalOf<UiKitOutlinedButtonTheme> {
        error("No LocalUiKitOutlinedButtonTheme provided")
    }

@Composable
fun UiKitOutlinedButton(
    variant: UiKitOutlinedButtonVariant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    content: @Composable RowScope.() -> Unit,
) {
    val theme = LocalUiKitOutlinedButtonTheme.current

    val config = when (variant) {
        UiKitOutlinedButtonVariant.PRIMARY -> theme.primary
        UiKitOutlinedButtonVariant.SECONDARY -> theme.secondary
    }
    // A variant without a config logs an error and draws nothing, rather than failing.
    if (config == null) {
        Logger2.forest.error("No LocalUiKitOutlinedButtonTheme provided for variant $variant")
        return
    }

    // remember keeps the first source across recompositions, so a different interactionSource
    // passed later is ignored.
    val source = remember { interactionSource }

    // The pressed state is read but does not affect the styling
    source.collectIsPressedAsState().value

    val border = if (enabled) config.border else config.disabledBorder

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = config.shape,
        colors = config.colors,
        elevation = null,
        border = border,
        contentPadding = config.contentPadding,
        interactionSource = source,
        content = content,
    )
}
