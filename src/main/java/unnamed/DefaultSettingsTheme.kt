package unnamed

import androidx.compose.material3.ColorScheme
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
) {
    @Composable
    open fun getColorScheme(): ColorTokens = baseTheme.colorScheme

    open val topAppBarStyle: TopAppBarStyle
        @Composable
        get() = TopAppBarStyle(textStyle = TextStyle.Default)

    open fun getShapes(): ColorScheme = baseColorScheme

    open fun getTypography(): ThemeShapes = baseShapes

    open fun getDimensions(): Spacing = baseDimensions

    open fun getCustomShapes(): CustomShapes = baseShapes

    open fun resolveIconRes(containerStyle: ContainerStyle): Int? = null
}
