/*
 * Draw callback that paints a horizontal line across the top edge of the drawing area, in the
 * bar's secondary color.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

public class DrawBehindLineLambda(
    public val style: BottomBarConfiguration
) : Function1<DrawScope, Unit> {
    public override operator fun invoke(drawScope: DrawScope) {
        // Converts 1dp to pixels using the scope's density; at density 3 this gives a 3f stroke
        // width.
        val oneDpInPixels = with(drawScope) { 1.dp.toPx() }
        drawScope.drawLine(style.secondaryColor, Offset(0.0f, 0.0f), Offset(drawScope.size.width, 0.0f), oneDpInPixels)
    }

}
