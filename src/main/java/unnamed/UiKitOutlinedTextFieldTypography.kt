/*
 * Immutable typography holder for outlined text fields; its font defaults to null.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitOutlinedTextFieldTypography(
    val defaultSystemFont: TextFieldTypographies? = null
)
