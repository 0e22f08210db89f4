/*
 * Supplies UI kit theme values from one data class. Shapes, typography and dimensions are returned
 * exactly as passed in. Colors are built fresh on every read from useDarkTheme, which picks the
 * dark or light tokens from ColorPalette and NeutralPalette.
 */
package unnamed

import androidx.compose.runtime.Composable
import unnamed.CustomShapes as AppShapes
import unnamed.ThemeShapes as ShapeHolder

/**
 * Being a data class, two themes are equal only when the dark flag, typography, dimensions and
 * shapes all match.
 */
data class CriFoundationTheme(
    val useDarkTheme: Boolean,
    val customTypography: AppTypography,
    override val dimensions: Spacing,
    val customShapes: AppShapes
) : UiKitThemeAccess {
    /**
     * The getter is composable, so colorScheme can only be read from composable code, and each
     * read builds a new ColorTokens.
     */
    @get:Composable
    override val colorScheme: ColorTokens
        get() = if (useDarkTheme) {
            // Dark variant: toolbars reuse the dark background, and focused and unfocused
            // placeholders differ, using hint and disabled-content colors respectively.
            BrandColors.run {
                ColorTokens(
                    backgroundPrimary = ColorPalette.backgroundDark,
                    colorTextPrimary = ColorPalette.onBackgroundDark,
                    colorTextTertiary = NeutralPalette.secondary,
                    colorTextAccessible = NeutralPalette.accentDark,
                    colorTextError = NeutralPalette.errorDark,
                    outlinedTextFieldFocused = NeutralPalette.focusedIndicatorDark,
                    outlinedTextFieldUnfocused = NeutralPalette.dividerDark,
                    focusedLabelColor = NeutralPalette.accentDark,
                    unfocusedLabelColor = NeutralPalette.hintDark,
                    focusedPlaceholderColor = NeutralPalette.hintDark,
                    unfocusedPlaceholderColor = NeutralPalette.disabledContentDark,
                    buttonPrimaryDisabled = NeutralPalette.disabledContainerDark,
                    buttonOnPrimaryDisabled = NeutralPalette.disabledContentDark,
                    buttonPrimaryEnabled = NeutralPalette.primaryContainerDark,
                    buttonOnPrimaryEnabled = NeutralPalette.onPrimaryContainerDark,
                    toolbarPrimary = ColorPalette.backgroundDark,
                    toolbarOnPrimary = ColorPalette.onBackgroundDark,
                    circularProgressIndicatorPrimary = NeutralPalette.accentDark
                )
            }
        } else {
            // Light variant: the toolbar has its own toolbar color rather than the surface, both
            // placeholder states share one color, and tertiary text uses tertiary rather than
            // secondary.
            BrandColors.run {
                ColorTokens(
                    backgroundPrimary = ColorPalette.surface,
                    colorTextPrimary = ColorPalette.onBackgroundLight,
                    colorTextTertiary = NeutralPalette.tertiary,
                    colorTextAccessible = NeutralPalette.accentLight,
                    colorTextError = NeutralPalette.errorLight,
                    outlinedTextFieldFocused = NeutralPalette.primary,
                    outlinedTextFieldUnfocused = NeutralPalette.outlineLight,
                    focusedLabelColor = NeutralPalette.primary,
                    unfocusedLabelColor = NeutralPalette.tertiary,
                    focusedPlaceholderColor = NeutralPalette.disabledContentLight,
                    unfocusedPlaceholderColor = NeutralPalette.disabledContentLight,
                    buttonPrimaryDisabled = NeutralPalette.disabledContainerLight,
                    buttonOnPrimaryDisabled = NeutralPalette.disabledContentLight,
                    buttonPrimaryEnabled = NeutralPalette.primaryContainerLight,
                    buttonOnPrimaryEnabled = NeutralPalette.onPrimaryContainerLight,
                    toolbarPrimary = ColorPalette.toolbar,
                    toolbarOnPrimary = ColorPalette.onBackgroundLight,
                    circularProgressIndicatorPrimary = NeutralPalette.accentLight
                )
            }
        }

    /**
     * The alias imports make this the kit's ThemeShapes type, filled by the app's CustomShapes
     * value.
     */
    override val shapes: ShapeHolder
        get() = customShapes

    override val typography: TypographyHolder
        get() = customTypography
}
