/*
 * Immutable theme with optional primary and secondary checkbox color sets, both null by default.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitCheckboxTheme(
  val primary: CheckboxColorsHolder? = null,
  val secondary: CheckboxColorsHolder? = null
)
