/*
 * Extension properties give ThemeColors this screen's colours without changing that class.
 */
package unnamed

import androidx.compose.ui.graphics.Color

// The "my rubrics" screen's colours, read as ThemeColors members by MyRubricsView: page background
// and text from ColorPalette, the search field a shade off the background.
val ThemeColors.lightBackground: Color get() = ColorPalette.backgroundLight
val ThemeColors.darkBackground: Color get() = ColorPalette.backgroundDark
val ThemeColors.searchLight: Color get() = ColorPalette.surface
/**
 * This is the only colour here not taken from ColorPalette.
 */
val ThemeColors.searchDark: Color get() = Color(0xFF2E3844)
val ThemeColors.cursor: Color get() = ColorPalette.selection
/**
 * The palette is chosen by the flag passed in, not by reading the system theme.
 */
fun ThemeColors.textColor(isDarkMode: Boolean): Color = if (isDarkMode) ColorPalette.onBackgroundDark else ColorPalette.onBackgroundLight
