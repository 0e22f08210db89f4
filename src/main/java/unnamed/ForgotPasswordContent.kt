/*
 * Draws the trailing icon button of a text field from its configured type: a clear button for an
 * email field that holds text, a visibility toggle for a password field, and nothing for any other
 * type. Reading the two states' values during composition makes the button follow their changes.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Icon button of a field on the "Forgot password" screen, chosen from the field type.
 * @param uiState the [TextFieldConfig] of the field
 * @param emailState the content of the field
 * @param passwordVisibleState whether the password is shown (password fields only)
 */
class ForgotPasswordContent(
    private val uiState: TextFieldConfig,
    private val emailState: MutableState<String>,
    private val passwordVisibleState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val labels = uiState.labels
        when (uiState.type) {
            TextFieldConfig.Type.EMAIL -> {
                if (emailState.value.isNotEmpty()) {
                    // remember has no keys, so the action keeps the emailState it was first built
                    // with across recompositions.
                    val clearAction = remember { ClearTextAction(emailState) }
                    IconButton(onClick = clearAction){
                        ForgotPasswordIcon(
                            icon = Icons.Default.Clear,
                            contentDescription = labels.descriptionVisible)()
                    }
                }
            }
            TextFieldConfig.Type.PASSWORD -> {
                val image = if (passwordVisibleState.value) {
                    Icons.Filled.Visibility
                } else {
                    Icons.Filled.VisibilityOff
                }
                // Example: a hidden password with descriptionGone set uses descriptionGone; if
                // descriptionGone is null, descriptionVisible is used in both states.
                val contentDescription = if (passwordVisibleState.value ||
                    labels.descriptionGone == null){
                    labels.descriptionVisible
                } else {
                    labels.descriptionGone
                }
                // As with the clear action, this is built once and keeps the first
                // passwordVisibleState.
                val togglePasswordAction = remember { TogglePasswordAction(passwordVisibleState) }
                IconButton(onClick = togglePasswordAction) {
                    ForgotPasswordIcon(icon = image, contentDescription = contentDescription)()
                }
            }
            else -> {}
        }
    }
}
