/*
 * Gives every TextWatcher callback an empty body, and the class is open, so a subclass or
 * anonymous object overrides only the callbacks it uses.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that does nothing: subclasses override only the callback they need. */
open class NoOpTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
