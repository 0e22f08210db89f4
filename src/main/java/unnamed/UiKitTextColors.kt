/*
 * Groups four text colors (primary, secondary, tertiary and error) as one immutable value that can
 * be compared.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiKitTextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val error: Color,
)
