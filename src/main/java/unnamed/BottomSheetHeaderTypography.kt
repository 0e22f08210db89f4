/*
 * Holds the title text style for a bottom sheet header, marked immutable for Compose.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class BottomSheetHeaderTypography(
    val titleTextStyle: TextStyle
)
