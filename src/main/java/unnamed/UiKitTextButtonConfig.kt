package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape

/**
 * Configuration of a UiKit text button.
 *
 * @property shape Defines the surface shape of the button
 * @property colors [ButtonColors] of the button
 * @property contentPadding The spacing values to apply internally between the container bounds and
 * the content
 */
@Immutable
data class UiKitTextButtonConfig(
    val shape: Shape,
    val colors: ButtonColors,
    val contentPadding: PaddingValues,
) {
    // 28629151 is 31^5: the pressed colors, elevation, border and pressed border are always null
    // and add nothing between colors and contentPadding.
    override fun hashCode(): Int =
        (shape.hashCode() * 31 + colors.hashCode()) * 28629151 + contentPadding.hashCode()

    /**
     * toString lists pressedColors, elevation, border and pressedBorder as null, matching the
     * fixed terms hashCode skips; changing either without the other makes equal configs print or
     * hash inconsistently.
     */
    override fun toString(): String =
        "UiKitTextButtonConfig(shape=$shape, colors=$colors, pressedColors=null, elevation=null, " +
            "border=null, pressedBorder=null, contentPadding=$contentPadding)"
}
