/*
 * Draws a small flat subscribe button whose click calls the given callback. Its background and
 * text colours come from optional element colours resolved for the dark or light theme, each with
 * a fixed fallback. Its label falls back to a default when no title is given and is kept to one
 * line.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.torralio.foundation.element.ElementColor

@Suppress("FunctionNaming", "LongMethod")
@Composable
fun EditorialSubscribeButton(
    isDark: Boolean,
    title: String?,
    backgroundColor: ElementColor?,
    textColor: ElementColor?,
    onClickListener: () -> Unit
) {
    // A null colour, or one whose resolveColor returns null, falls back to opaque yellow
    // 0xFFFFDE00.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor?.resolveColor(isDark)?.let(::Color) ?: Color(0xFFFFDE00)
    )
    // Vertical padding is 0 so the 16 sp text line fits inside the 28 dp height set below.
    val contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)

    Button(
        onClick = { onClickListener() },
        modifier = Modifier
            .padding(PaddingValues(start = 10.dp, top = 6.dp, end = 10.dp, bottom = 6.dp))
            .height(28.dp),
        elevation = null,
        shape = RoundedCornerShape(4.dp),
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        Text(
            text = title ?: "S’abonner",
            maxLines = 1,
            style = TextStyle(
                color = textColor?.resolveColor(isDark)?.let(::Color)
                    ?: if (isDark) Color(0xE0000000) else Color(0xE5000000),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = ButtonTheme.fontFamily,
                lineHeight = 16.sp
            )
        )
    }
}
