/*
 * Holds an optional default alert dialog config, null unless given.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitAlertDialogTheme(
    val default: UiKitAlertDialogConfig? = null
)
