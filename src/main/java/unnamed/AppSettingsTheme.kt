/*
 * Theme settings that reuse the parent's defaults but take the toolbar colours from the
 * application theme, set the top app bar text style and elevation, and return the constructor's
 * objects from their getters. The same constructor values are also passed up to
 * DefaultSettingsTheme, so the parent and these overrides work from one set of objects.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.ColorScheme as ColorScheme2
import unnamed.DeviceInfo.ContainerStyle as Size2
import unnamed.DensityUtils as DisplayUtils

data class AppSettingsTheme(
    private val applicationTheme: UiKitThemeAccess,
    override val useDarkTheme: Boolean,
    private val customTypography: ColorScheme2,
    private val dimensions: Spacing,
    private val customShapes: CustomShapes
) : DefaultSettingsTheme(
    applicationTheme,
    useDarkTheme,
    customTypography,
    dimensions,
    customShapes
) {
    @Composable
    override fun getColorScheme(): ColorTokens {
        // Starts from the parent's scheme and replaces only the two toolbar entries with those of
        // applicationTheme, so every other token stays as DefaultSettingsTheme resolves it.
        val settingsColorScheme = super.getColorScheme()
        return settingsColorScheme.copy(
            toolbarPrimary = applicationTheme.colorScheme.toolbarPrimary,
            toolbarOnPrimary = applicationTheme.colorScheme.toolbarOnPrimary,
        )
    }

    override val topAppBarStyle: TopAppBarStyle
        @Composable
        get() = TopAppBarStyle(
            textStyle = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 28.sp
            ),
            toolbarElevation = 4.dp
        )

    override fun getShapes(): ColorScheme2 = customTypography
    override fun getTypography(): ThemeShapes = customShapes
    override fun getDimensions(): Spacing = dimensions
    override fun getCustomShapes(): CustomShapes = customShapes

    /**
     * Only L and XL give a value, converted from 516 and 560 dp by DisplayUtils.dpToPx; the three
     * smaller sizes give null.
     */
    override fun resolveIconRes(containerStyle: Size2): Int? = when (containerStyle) {
        Size2.XS, Size2.S, Size2.M -> null
        Size2.L -> DisplayUtils.dpToPx(516)
        Size2.XL -> DisplayUtils.dpToPx(560)
    }

    override fun toString(): String =
        "CriSettingsTheme(applicationTheme=" + applicationTheme + ", useDarkTheme=" + useDarkTheme +
            ", customTypography=" + customTypography + ", dimensions=" + dimensions +
            ", customShapes=" + customShapes + ")"

}
