/*
 * Immutable pair of optional top app bar text styles, one for the system font and one for the app
 * font, both null by default.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class UiKitTopAppBarTypography(
    val defaultSystemFont: TextStyle? = null,
    val defaultAppFont: TextStyle? = null
)
