/*
 * Holds two optional outlined-button text styles for the system and app fonts.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class UiKitOutlinedButtonTypography(
    val defaultSystemFont: TextStyle? = null,
    val defaultAppFont: TextStyle? = null
)
