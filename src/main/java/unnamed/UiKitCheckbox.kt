/*
 * Maps a variant to checkbox colors from the composition's theme and draws a Material 3 Checkbox
 * with them.
 */
package unnamed

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Variants of [UiKitCheckbox], each colored by one entry of [UiKitCheckboxTheme]. */
enum class UiKitCheckboxVariant {
    PRIMARY,
    SECONDARY,
}

/**
 * UI kit checkbox: a Material checkbox colored by the variant's entry of [LocalUiKitCheckboxTheme]; a
 * variant without colors logs and draws nothing.
 */
@Composable
fun UiKitCheckbox(
    variant: UiKitCheckboxVariant,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val theme = LocalUiKitCheckboxTheme.current
    // The when covers every variant, so adding one forces a new branch here.
    val colors = when (variant) {
        UiKitCheckboxVariant.PRIMARY -> theme.primary
        UiKitCheckboxVariant.SECONDARY -> theme.secondary
    }
    // Drawing is skipped rather than falling back to default colors. Reading the local itself
    // throws when no theme is provided at all, since its default calls error.
    if (colors == null) {
        Logger.error("No LocalUiKitCheckboxTheme provided for variant $variant")
        return
    }
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = colors.colors,
    )
}
