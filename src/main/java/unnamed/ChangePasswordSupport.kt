/*
 * Connects the change-password form's two fields to its button and names the screen's two
 * analytics events. On every edit, each field's watcher clears only its own field's error. It then
 * recomputes the button from both fields through the base class's helper.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Tap on the password change button, sent to analytics. */
class ChangePasswordClickEvent : AnalyticsEvent() {
    override val name get(): String = "change_password_click"
}

/**
 * The two password fields of [ChangePasswordFragment]: typing clears the field's error, and the
 * button is enabled only while both fields are filled.
 */
internal class CurrentPasswordWatcher(private val fragment: ChangePasswordFragment) : PasswordFieldWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.tilCurrentPassword.error = null
        fragment.updateButton()
    }
}

internal class NewPasswordWatcher(private val fragment: ChangePasswordFragment) : PasswordFieldWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.tilNewPassword.error = null
        fragment.updateButton()
    }
}

/**
 * Subclasses implement only afterTextChanged; the other two callbacks do nothing.
 */
internal abstract class PasswordFieldWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * isNullOrEmpty lets a field of only spaces count as filled: "   " plus any new password
     * enables the button.
     */
    protected fun ChangePasswordFragment.updateButton() {
        buttonChangePassword.isEnabled =
            !tietCurrentPassword.text.isNullOrEmpty() && !tietNewPassword.text.isNullOrEmpty()
    }
}

/** Display of the change password screen, sent to analytics. */
class ChangePasswordDisplayEvent : AnalyticsEvent() {
    override val name get(): String = "change_password_display"
}
