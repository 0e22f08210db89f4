package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Style of one extended floating action button variant of [UiKitExtendedFABTheme].
 */
@Immutable
data class FabStyleHolder(
    val shape: RoundedCornerShape,
    val containerColor: Color,
    val contentColor: Color,
    val elevation: FloatingActionButtonElevation,
    val contentPadding: PaddingValues,
)
