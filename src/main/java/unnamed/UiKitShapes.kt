package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

/**
 * Shapes of the UI kit's containers.
 *
 * @param bottomSheetContainerShape the shape of the bottom sheet container.
 */
@Immutable
data class UiKitShapes(
    val modalContainerShape: RoundedCornerShape,
    val bottomSheetContainerShape: RoundedCornerShape,
    val bottomSheetContainerShapes: BottomSheetShapes,
)
