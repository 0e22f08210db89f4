/*
 * Holds the top app bar colors and elevation with value equality: equals and hashCode both use
 * exactly these two fields, so equal configs hash alike. The @Immutable annotation tells Compose
 * that an instance does not change after construction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Immutable

@Immutable
class TopAppBarConfig(
    val colors: TopAppBarColors,
    val elevation: androidx.compose.ui.unit.Dp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopAppBarConfig) return false

        if (colors != other.colors) return false
        if (elevation != other.elevation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        // Combines the two field hashes with the usual multiplier of 31.
        result = 31 * result + elevation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiKitTopAppBarConfig(colors=$colors, elevation=${elevation})"
    }
}
