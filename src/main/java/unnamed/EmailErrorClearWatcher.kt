/*
 * Clears the email field's error as soon as its text changes; the before and after callbacks do
 * nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class EmailErrorClearWatcher(private val loginView: GoogleSignInFragment) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        loginView.tietEmail.error = null
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {}
}
