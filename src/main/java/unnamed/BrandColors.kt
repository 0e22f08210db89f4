/*
 * Central colour constants for the brand: two fixed backgrounds, a shadow, and values taken from
 * ColorPalette. Most of the remaining names are aliases that chain back to one of two palette
 * colours.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object BrandColors {

    val lightBackground = Color(0xFFEEEEEE)
    val darkBackground = Color(0xFF1E2731)

    val primaryColor: Color = ColorPalette.primary
    val secondaryColor: Color = ColorPalette.secondary
    val tertiaryColor: Color = ColorPalette.tertiary
    val surfaceColor: Color = ColorPalette.surface


    val borderColor: Color = ColorPalette.border

    val errorColor: Color = ColorPalette.error
    val successColor: Color = ColorPalette.success
    val warningColor: Color = ColorPalette.warning

    /**
     * Following the chain, highlight, hint, disabled, placeholder and subtitle all resolve to
     * primaryColor, while divider, overlay, link, icon, text and onPrimary all resolve to
     * secondaryColor. Each alias reads a property declared above it.
     */
    val highlightColor = primaryColor
    val dividerColor = secondaryColor
    val overlayColor = dividerColor
    val hintColor = highlightColor
    val linkColor = overlayColor
    val disabledColor = hintColor
    val placeholderColor = disabledColor
    val iconColor = linkColor
    val textColor = iconColor
    val subtitleColor = placeholderColor
    val shadowColor = Color(0xFF2E3844)
    val onPrimaryColor = textColor
    val badgeColor: Color = ColorPalette.badge
    val selectionColor: Color = ColorPalette.selection
}
