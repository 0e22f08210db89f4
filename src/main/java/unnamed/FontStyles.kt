/*
 * Builds the top app bar typography from two styles: a display style at 20 sp on a 24 sp line, and
 * a medium title style at 17 sp on a 22 sp line using the fira_sans_medium font.
 */
package unnamed

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evdarix.courrierinternationallemag.R

object FontStyles {
    fun createTextStyles(): TopAppBarTypography {
        val displayStyle = androidx.compose.ui.text.TextStyle(
            fontSize = 20.sp,
            lineHeight = 24.sp
        )

        val titleFamily = FontFamily(Font(R.font.fira_sans_medium))

        val titleStyle = androidx.compose.ui.text.TextStyle(
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = titleFamily,
            lineHeight = 22.sp,
            platformStyle = PlatformTextStyle(
                includeFontPadding = true
            )
        )

        return TopAppBarTypography(
            displayStyle = displayStyle,
            tilteStyle = titleStyle
        )
    }
}
