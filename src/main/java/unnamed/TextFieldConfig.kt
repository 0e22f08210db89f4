/*
 * Describes one text field's setup and provides the eye-button action, which flips a Compose state
 * shared with the field.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardOptions

/**
 * A field of the forgot-password screens: its label, its kind (e-mail or password), the
 * descriptions of its trailing icon and its keyboard.
 */
data class TextFieldConfig(
    val label: String,
    val type: Type,
    val labels: TrailingIconContentDescription,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    enum class Type { EMAIL, PASSWORD }
}

/** The password field's eye button: shows or hides the password. */
class TogglePasswordAction(val visible: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    /**
     * Writing the shared state recomposes every composable that reads it; two calls restore the
     * original value.
     */
    override fun invoke() {
        visible.value = !visible.value
    }
}
