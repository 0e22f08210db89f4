/*
 * Wraps an image vector and its content description, so invoking the object draws a Material 3
 * Icon.
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class ForgotPasswordIcon(val icon: ImageVector, val contentDescription: String) {
    @Composable
    operator fun invoke() {
        Icon(icon, contentDescription)
    }
}
