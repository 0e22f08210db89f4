package unnamed

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Immutable

/**
 * One checkbox color set of [UiKitCheckboxTheme].
 */
@Immutable
data class CheckboxColorsHolder(
    val colors: CheckboxColors,
)
