/*
 * Holds top app bar settings: centering, an optional text style, an optional back icon Int, and
 * elevation defaulting to zero.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TopAppBarStyle(
    val isCenterAlignedTopAppBar: Boolean = false,
    val textStyle: TextStyle?,
    val iconButtonBack: Int? = null,
    val toolbarElevation: Dp = 0.dp,
)
