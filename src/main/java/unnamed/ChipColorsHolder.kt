package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors of the UI kit's chips.
 */
@Immutable
data class ChipColorsHolder(
    val primary: Color,
    val primarySubtle: Color,
    val secondary: Color,
    val destructive: Color,
)
