/*
 * Holds an optional primary text-field config; toString prints it as
 * UiKitOutlinedTextFieldTheme(primary=...).
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class UiKitOutlinedTextFieldTheme(
    val primary: UiKitOutlinedTextFieldConfig? = null,
) {
    override fun toString(): String = buildString {
        append("UiKitOutlinedTextFieldTheme")
        append("(")
        append("primary=$primary")
        append(")")
    }
}
