/*
 * Draws a close icon when close is true, otherwise the auto-mirrored back arrow, always with the
 * same content description.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun CloseOrBackIcon(close: Boolean) {
    Icon(
        imageVector = if (close) Icons.Default.Close else Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "retour"
    )
}
