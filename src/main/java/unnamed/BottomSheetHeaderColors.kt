/*
 * Bundles the top app bar and button colours of a bottom sheet header into one immutable value for
 * Compose.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Immutable

@Immutable
data class BottomSheetHeaderColors(
    val topAppBarColors: TopAppBarColors,
    val buttonColors: ButtonColors
)
