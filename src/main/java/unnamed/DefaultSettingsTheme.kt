/*
 * Adapts the constructor's base theme, color scheme, spacing and shapes to the DesignTokens
 * contract. The button and text field color builders both read getColorScheme(), so a subclass
 * that overrides it recolors both. The remaining getters return the constructor values unchanged.
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import unnamed.DeviceInfo.ContainerStyle

/**
 * Theme of the settings screens, derived from the application theme: its color tokens, the Material
 * color scheme, spacing and shapes given, a plain top app bar and no icon on any screen size. The app
 * adjusts it in [AppSettingsTheme].
 */
open class DefaultSettingsTheme(
    private val baseTheme: UiKitThemeAccess,
    open val useDarkTheme: Boolean,
    private val baseColorScheme: ColorScheme,
    private val baseDimensions: Spacing,
    private val baseShapes: CustomShapes,
) : DesignTokens {
    /**
     * This function is open and composable, so an override can read composition locals.
     */
    @Composable
    open fun getColorScheme(): ColorTokens = baseTheme.colorScheme

    /**
     * Each read of this getter builds a new TopAppBarStyle with the default text style.
     */
    override val topAppBarStyle: TopAppBarStyle
        @Composable
        get() = TopAppBarStyle(textStyle = TextStyle.Default)

    /**
     * Under this name the getter returns the Material ColorScheme passed in as baseColorScheme.
     */
    override fun getShapes(): ColorScheme = baseColorScheme

    /**
     * This returns the same baseShapes object as getCustomShapes, typed as ThemeShapes.
     */
    open fun getTypography(): ThemeShapes = baseShapes

    open fun getDimensions(): Spacing = baseDimensions

    open fun getCustomShapes(): CustomShapes = baseShapes

    /**
     * Always returns null, whatever the containerStyle.
     */
    override fun resolveIconRes(containerStyle: ContainerStyle): Int? = null

    /** Medium corners of the given shapes. */
    override fun getShape(): CornerBasedShape = baseShapes.shapes.medium

    /** Primary button colors of [getColorScheme], enabled and disabled. */
    @Composable
    override fun getButtonDefaultsColors(): ButtonColors = getColorScheme().let { c ->
        ButtonDefaults.buttonColors(
            containerColor = c.buttonPrimaryEnabled,
            contentColor = c.buttonOnPrimaryEnabled,
            disabledContainerColor = c.buttonPrimaryDisabled,
            disabledContentColor = c.buttonOnPrimaryDisabled
        )
    }

    /** Outlined text field colors of [getColorScheme]: border, label, placeholder and error text. */
    @Composable
    override fun getOutlinedTextFieldDefaultsColors(): TextFieldColors = getColorScheme().let { c ->
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = c.colorTextPrimary,
            unfocusedTextColor = c.colorTextPrimary,
            errorTextColor = c.colorTextPrimary,
            cursorColor = c.outlinedTextFieldFocused,
            focusedBorderColor = c.outlinedTextFieldFocused,
            unfocusedBorderColor = c.outlinedTextFieldUnfocused,
            errorBorderColor = c.colorTextError,
            focusedLabelColor = c.focusedLabelColor,
            unfocusedLabelColor = c.unfocusedLabelColor,
            errorLabelColor = c.colorTextError,
            focusedPlaceholderColor = c.focusedPlaceholderColor,
            unfocusedPlaceholderColor = c.unfocusedPlaceholderColor,
            errorSupportingTextColor = c.colorTextError
        )
    }
}
