/*
 * Holds the colors and elevation for a top app bar as an immutable value. Equality and hashing use
 * both fields, so Compose can compare two configs by content rather than by identity.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class CenteredTopAppBarConfig(
    /**
     * The colors of all parts of an TopAppBar.
     */
    val colors: TopAppBarColors,
    /**
     * The elevation of the TopAppBar.
     */
    val elevation: Dp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CenteredTopAppBarConfig) return false

        if (colors != other.colors) return false
        if (elevation != other.elevation) return false

        return true
    }

    /**
     * Combines the two field hashes with the usual 31 multiplier, so configs that are equal also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiKitCenterAlignedTopAppBarConfig(colors=$colors, elevation=$elevation)"
    }
}
