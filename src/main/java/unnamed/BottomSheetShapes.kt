package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

/**
 * Shapes of the bottom sheet; only the container is shaped.
 */
@Immutable
data class BottomSheetShapes(
    val container: RoundedCornerShape,
)
