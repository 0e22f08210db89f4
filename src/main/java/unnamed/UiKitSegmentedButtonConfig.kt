/*
 * Immutable pairing of the rounded shape and Material 3 colors that style a segmented button.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.runtime.Immutable

@Immutable
data class UiKitSegmentedButtonConfig(
    val shape: RoundedCornerShape,
    val colors: SegmentedButtonColors
)
