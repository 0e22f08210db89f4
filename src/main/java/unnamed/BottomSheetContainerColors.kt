package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors of the bottom sheet container.
 */
@Immutable
data class BottomSheetContainerColors(
    val backgroundColor: Color,
    val dividerColor: Color
)
