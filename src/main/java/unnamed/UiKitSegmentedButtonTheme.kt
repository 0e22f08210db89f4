package unnamed

import androidx.compose.runtime.Immutable

/**
 * Defines the segmented button theming.
 *
 * @property primary The primary button configuration
 */
@Immutable
data class UiKitSegmentedButtonTheme(
    val primary: UiKitSegmentedButtonConfig? = null,
)
