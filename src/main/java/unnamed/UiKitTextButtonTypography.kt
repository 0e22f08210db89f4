package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Typography of a UiKit text button.
 * @property dialogSystemFont optional text style for the dialog system font
 */
@Immutable
data class UiKitTextButtonTypography(
    val dialogSystemFont: TextStyle? = null,
)
