/*
 * Picks a style by variant from the composition's FAB theme and draws a Material 3 extended FAB
 * with its shape, colors and elevation, laying out the caller's content in a padded, vertically
 * centered row.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * UI kit extended floating action button, styled by the variant's entry of [LocalUiKitExtendedFabTheme];
 * a variant without a style logs and draws nothing.
 */
@Composable
fun UiKitExtendedFAB(
    variant: ButtonVariant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val theme = LocalUiKitExtendedFabTheme.current
    // The variant only chooses the style; onClick is passed through unchanged for both variants.
    val style = when (variant) {
        ButtonVariant.PRIMARY -> theme.primary
        ButtonVariant.DISABLED -> theme.disabled
    }
    if (style == null) {
        Logger.error("No LocalUiKitExtendedFABTheme provided for variant $variant")
        return
    }
    ExtendedFloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = style.shape,
        containerColor = style.containerColor,
        contentColor = style.contentColor,
        elevation = style.elevation,
    ) {
        // The style's padding is applied inside the FAB around the content, in addition to the
        // FAB's own layout.
        Row(modifier = Modifier.padding(style.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            content()
        }
    }
}
