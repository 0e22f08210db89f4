/*
 * Callable that clears focus, then resets the text field to an empty TextFieldValue through
 * onValueChange.
 */
package unnamed

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class ClearFocusAction(
    val focusManager: FocusManager,
    val onValueChange: TextFieldValueCallback
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        onValueChange(TextFieldValue())
    }
}
