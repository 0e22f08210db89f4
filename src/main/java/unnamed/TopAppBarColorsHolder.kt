@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Immutable

/**
 * Colors of the UI kit's top bar.
 */
@Immutable
data class TopAppBarColorsHolder(
    val colors: TopAppBarColors,
) {
    /** The same colors, as the dev settings' top bar reads them. */
    val appBarColors: TopAppBarColors get() = colors
}
