/*
 * Holds optional styles for a text field's text and its supporting text, each null by default.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
public data class TextFieldTypographies(
    val textStyle: TextStyle? = null,
    val supportingTextStyle: TextStyle? = null
)
