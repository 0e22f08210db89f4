package unnamed

import androidx.compose.runtime.Immutable

/**
 * Stores the different styles for extended fabs.
 */
@Immutable
data class UiKitExtendedFABTheme(
    val primary: FabStyleHolder? = null,
    val disabled: FabStyleHolder? = null,
) {

    /**
     * Builds the same text a data class would generate by default.
     */
    override fun toString(): String =
        "UiKitExtendedFABTheme(primary=$primary, disabled=$disabled)"
}
