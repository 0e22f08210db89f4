/*
 * Holds shared Compose colors and a font family as constants for UI code.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.evdarix.courrierinternationallemag.R

object AppTheme {
    val colorWhite = Color(0xFFFFFFFF)

    /**
     * Only a SemiBold face is registered, so this family has no face for any other weight.
     */
    val fontFamily = FontFamily(
        Font(R.font.fira_sans_semibold, FontWeight.SemiBold),
    )
    val colorDarkGray = Color(0xFF111111)
    val colorAccent = Color(0xFFBDC1C8)
    val colorOverlay = Color(0x2A303C14)
    val colorSecondary = Color(0xFF2E3844)
    val colorOnPrimary = Color.White
    val colorSurfaceTint = Color(0x52FFFFFF)
    val colorShadow = Color(0x0AFFFFFF)
}
