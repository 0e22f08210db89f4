/*
 * A flat set of Compose colors. Most come from NeutralPalette, some are fixed ARGB literals, and
 * several alias earlier entries, so they follow whatever those entries resolve to.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ThemeColors2 {
    val color1: Color = NeutralPalette.primary
    val color2: Color = NeutralPalette.background
    val color3: Color = NeutralPalette.surface

    val color4: Color = NeutralPalette.tertiary
    val color5: Color = NeutralPalette.secondary
    val color6: Color = Color(0xFF007BCA)

    val color7: Color = NeutralPalette.outline
    /**
     * Object properties initialize in declaration order, so each alias must stay below the
     * property it copies. For example, color13 resolves to color9, then color5, then
     * NeutralPalette.secondary.
     */
    val color8: Color = color7
    val color9: Color = color5
    val color10: Color = Color(0xFF007BCA)
    val color11: Color = NeutralPalette.onBackground
    val color12: Color = NeutralPalette.onSurface

    val color13: Color = color9
    val color14: Color = Color(0xFF007BCA)
    val color15: Color = color11
    val color16: Color = color12

    val color17: Color = Color(0xFF153953)
    /**
     * In Compose Color(Long), the leading byte is alpha, so color18 and color20 are partly
     * transparent rather than opaque.
     */
    val color18: Color = Color(0xD9FFFFFF)
    val color19: Color = Color(0xFF1E3E55)
    val color20: Color = Color(0xD9FFFFFF)
}
