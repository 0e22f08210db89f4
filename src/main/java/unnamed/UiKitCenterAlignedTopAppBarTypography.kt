package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** Text styles of the center-aligned top app bar for the system font and for the app font. */
@Immutable
data class UiKitCenterAlignedTopAppBarTypography(
    val defaultSystemFont: TextStyle? = null,
    val defaultAppFont: TextStyle? = null
)
