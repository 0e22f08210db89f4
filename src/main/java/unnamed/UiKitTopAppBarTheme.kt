/*
 * Optional top app bar configurations for primary and settings screens, both null by default.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitTopAppBarTheme(
    val primary: TopAppBarConfig? = null,
    val settings: TopAppBarConfig? = null,
)
