/*
 * Draws the close-modal drawable, tinted with the caller's color, with the fixed French label
 * "Fermer" as its content description.
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.evdarix.courrierinternationallemag.R

@Composable
fun IconCloseContent(iconColor: Color) {
    Icon(
        painter = painterResource(
            id = R.drawable.icon_close_modal,
        ),
        contentDescription = "Fermer",
        tint = iconColor
    )
}
