package unnamed

import androidx.compose.runtime.Immutable

/**
 * The UI kit's typography, provided through [LocalUiKitTypography].
 */
@Immutable
data class TextStyleThemeHolder(
    val bottomSheet: BottomSheetHeaderTypography,
)
