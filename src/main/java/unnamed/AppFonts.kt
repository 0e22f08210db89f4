/*
 * Holds four Compose font families, each wrapping one bundled Fira Sans weight resource, so
 * composables can share them by reference.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.evdarix.courrierinternationallemag.R

object AppFonts {
    val firaSansSemibold = FontFamily(Font(R.font.fira_sans_semibold))
    val firaSansMedium = FontFamily(Font(R.font.fira_sans_medium))
    val firaSansRegular = FontFamily(Font(R.font.fira_sans_regular))
    val firaSansLight = FontFamily(Font(R.font.fira_sans_light))
}
