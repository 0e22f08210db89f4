/*
 * Composable that emits BottomApplicationBar only when withDivider is true, and otherwise renders
 * nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

class SettingsContentLambda(private val withDivider: Boolean) {
    @Composable
    operator fun invoke() {
        if (withDivider) {
            BottomApplicationBar()
        }
    }
}
