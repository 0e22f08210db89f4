/*
 * Holds the shape, colors and content padding of a button style as an immutable value. Equality,
 * hashing and the text form all treat the pressed colors, elevation, border and pressed border as
 * null, so two holders match exactly when these three stored properties match.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Immutable

@Immutable
class ButtonStyleHolder(
  val shape: RoundedCornerShape,
  val colors: ButtonColors,
  val contentPadding: PaddingValues
) {
  /**
   * Compares the three stored properties in declaration order and stops at the first difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonStyleHolder) return false
    if (shape != other.shape) return false
    if (colors != other.colors) return false
    // Pressed colors, elevation, border and pressed border are always null
    if (contentPadding != other.contentPadding) return false
    return true
  }

  override fun hashCode(): Int {
    // This equals folding seven fields by 31 with the four null ones adding 0: ((shape·31 +
    // colors)·31^5) + contentPadding.
    val result = shape.hashCode() * 31
    // 28629151 is 31^5, covering the four always-null properties
    return (colors.hashCode() + result) * 28629151 + contentPadding.hashCode()
  }

  /**
   * The printed class name and the null fields are fixed text; only the three stored values vary.
   */
  override fun toString(): String =
    "UiKitButtonConfig(shape=" + shape + ", colors=" + colors +
      ", pressedColors=null, elevation=null, border=null, pressedBorder=null, contentPadding=" + contentPadding + ")"
}
