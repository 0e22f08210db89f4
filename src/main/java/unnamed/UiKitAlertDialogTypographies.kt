package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * A class to specify the typography for dialog texts
 *
 * @param dialogTitleSystemFont the [TextStyle] that is applied to the dialogTitle, when the
 * system preferred font is enable.
 * @param dialogTextSystemFont the [TextStyle] that is applied to the dialogText, when the
 * system preferred font is enable.
 */
@Immutable
data class UiKitAlertDialogTypographies(
    val dialogTitleSystemFont: TextStyle? = null,
    val dialogTextSystemFont: TextStyle? = null
)
