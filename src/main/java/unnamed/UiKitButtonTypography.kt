/*
 * Immutable pair of optional button text styles, one for the system font and one for the app font.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class UiKitButtonTypography(
	val defaultSystemFont: TextStyle? = null,
	val defaultAppFont: TextStyle? = null
)
