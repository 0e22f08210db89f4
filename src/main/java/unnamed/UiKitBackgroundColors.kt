/*
 * An immutable set of background colors for primary, modal and bottom-sheet surfaces.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiKitBackgroundColors(
    val primary: Color,
    val modalPrimary: Color,
    val bottomSheetPrimary: Color,
)
