/*
 * Immutable set of alert dialog styling values: a corner shape plus container, icon, title and
 * body text colours, marked stable for Compose.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiKitAlertDialogConfig(
    val shape: RoundedCornerShape,
    val containerColor: Color,
    val iconContentColor: Color,
    val titleContentColor: Color,
    val textContentColor: Color,
)
