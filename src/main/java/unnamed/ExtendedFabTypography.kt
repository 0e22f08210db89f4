/*
 * Immutable holder of an optional text style for the extended floating action button.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
public class ExtendedFabTypography(
    public val defaultAppFont: TextStyle? = null,
) {
    /**
     * Equality, hash and string form all depend only on that style.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedFabTypography) return false

        if (defaultAppFont != other.defaultAppFont) return false

        return true
    }

    override fun hashCode(): Int {
        // A null style hashes to 0.
        val result = defaultAppFont?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "UiKitExtendedFABTypography(defaultAppFont=$defaultAppFont)"
    }
}
