/*
 * Wraps Material 3's SegmentedButton for single-choice rows. Shape and colors come from the
 * theme's primary entry, and the enabled state comes from a row-level enum.
 */
package unnamed

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable

/** Fonts the segmented buttons' labels come in ([SegmentedButtonTextStyleHolder]). */
enum class SegmentedButtonFontType {
    DEFAULT_APP_FONT,
}

/** Whether a row of segmented buttons can be used. */
enum class SegmentedButtonRowState {
    ENABLED,
    DISABLED,
}

/**
 * One UI kit segment of a single-choice row, shaped for its [index] among [count] and colored by the
 * primary entry of [LocalSegmentedButtonTheme]; a theme without it logs and draws nothing.
 * [showMiddleDivider] tells whether a divider follows the segment: the row's outlined segments draw it.
 */
@Composable
fun SingleChoiceSegmentedButtonRowScope.SegmentedButton(
    state: SegmentedButtonRowState,
    index: Int,
    count: Int,
    onCheckedChange: () -> Unit,
    checked: Boolean,
    showMiddleDivider: Boolean,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
) {
    val config = LocalSegmentedButtonTheme.current.primary
    // A missing primary entry skips the segment entirely, leaving a gap in the row instead of
    // using default colors.
    if (config == null) {
        Logger.error("No LocalUiKitSegmentedButtonTheme provided")
        return
    }
    // itemShape rounds only the outer corners of the first and last segments; for example, index 0
    // of 3 keeps the base shape's start corners.
    SegmentedButton(
        selected = checked,
        onClick = onCheckedChange,
        shape = SegmentedButtonDefaults.itemShape(index = index, count = count, baseShape = config.shape),
        enabled = state == SegmentedButtonRowState.ENABLED,
        colors = config.colors,
        icon = icon,
        label = label,
    )
}
