/*
 * Builds the app's Material 3 light and dark color schemes, which share the brand primary,
 * on-primary and error colors, and top app bar colors chosen by a snack flag. The file-level
 * opt-in permits the experimental Material 3 APIs used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ThemeColors {
val lightColorScheme: ColorScheme = lightColorScheme(
    background = ColorPalette.backgroundLight,
    onBackground = ColorPalette.onBackgroundLight,
    primary = BrandColors.primaryColor,
    onPrimary = BrandColors.onPrimaryColor,
    surface = BrandColors.onPrimaryColor,
    onSurface = ColorPalette.onBackgroundLight,
    error = BrandColors.errorColor,
)

/**
 * The dark scheme takes its surface from a fixed color literal, while the light scheme reuses the
 * brand on-primary color as its surface.
 */
val darkColorScheme: ColorScheme = darkColorScheme(
    background = ColorPalette.backgroundDark,
    onBackground = ColorPalette.onBackgroundDark,
    primary = BrandColors.primaryColor,
    onPrimary = BrandColors.onPrimaryColor,
    surface = Color(0xFF2E3844),
    onSurface = ColorPalette.onBackgroundDark,
    error = BrandColors.errorColor,
)

@Composable
fun topAppBarColors(
    snack: Boolean,
): TopAppBarColors {
    // The title, navigation icon and action icon colors all come from the same helpers, so with
    // snack true all three use onBackgroundDark over toolbarSnack.
    return TopAppBarDefaults.topAppBarColors(
        containerColor = if (snack) ColorPalette.toolbarSnack else ColorPalette.toolbar,
        titleContentColor = toolbarTitleColor(snack),
        navigationIconContentColor = toolbarIconColor(snack),
        actionIconContentColor = toolbarIconColor(snack),
    )
}

    // Toolbar title and icons contrast with the toolbar: light on the snack toolbar, dark otherwise.
    fun toolbarTitleColor(snack: Boolean) = if (snack) ColorPalette.onBackgroundDark else ColorPalette.onBackgroundLight
    fun toolbarIconColor(snack: Boolean) = if (snack) ColorPalette.onBackgroundDark else ColorPalette.onBackgroundLight
}
