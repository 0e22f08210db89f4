/*
 * Asks the input method manager to hide the keyboard for this view's window.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard opened for this view (or the field inside it that has focus). */
fun View.hideKeyboard() {
    // as? turns a missing or unexpected service into null, and the next line then does nothing.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
