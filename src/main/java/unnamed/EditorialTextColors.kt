/*
 * The primary colours reuse the palette's on-background colours. The dark secondary is the dark
 * one at 65% opacity, while the light secondary is the palette's tertiary colour.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/** The text colours of the editorial sheets, on a dark and on a light background. */
object EditorialTextColors {
    val primaryDark: Color = ColorPalette.onBackgroundDark
    val primaryLight: Color = ColorPalette.onBackgroundLight
    val secondaryDark: Color = ColorPalette.onBackgroundDark.copy(alpha = 0.65f)
    val secondaryLight: Color = ColorPalette.tertiary
}
