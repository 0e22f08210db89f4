/*
 * Plain constants with no logic; each is an ARGB long whose top byte FF makes it opaque.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Brand colors behind [BrandColors] and the Material color schemes of [ThemeColors].
 */
object ColorPalette {
    /**
     * primary, backgroundDark, onBackgroundLight and toolbarSnack share one value. So do
     * secondary, surface, onBackgroundDark and toolbar. Changing one leaves the others as they
     * are.
     */
    val primary = Color(0xFF1E2731)
    val secondary = Color(0xFFFFFFFF)
    val tertiary = Color(0xFF717B8E)
    val surface = Color(0xFFFFFFFF)
    val border = Color(0xFFBDC1C8)
    val error = Color(0xFFB3261E)
    val success = Color(0xFF2E7D32)
    val warning = Color(0xFFF9A825)
    val badge = Color(0xFFE53935)
    val selection = Color(0xFF82C8E8)
    val backgroundLight = Color(0xFFEEEEEE)
    val backgroundDark = Color(0xFF1E2731)
    val onBackgroundLight = Color(0xFF1E2731)
    val onBackgroundDark = Color(0xFFFFFFFF)
    val toolbar = Color(0xFFFFFFFF)
    val toolbarSnack = Color(0xFF1E2731)
}
