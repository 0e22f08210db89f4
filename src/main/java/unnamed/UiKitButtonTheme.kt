/*
 * Optional button styles for primary, settings and subscription buttons, each left null when not
 * set.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitButtonTheme(
    val primary: ButtonStyleHolder? = null,
    val settings: ButtonStyleHolder? = null,
    val subscription: ButtonStyleHolder? = null,
)
