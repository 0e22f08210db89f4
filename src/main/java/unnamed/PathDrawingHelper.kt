/*
 * Combines a converter that restores a media timeline period from a Bundle with static helpers
 * that append line segments to a Compose PathBuilder and compute a scaled value.
 */
package unnamed

import android.os.Bundle
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.media3.common.Timeline

class PathDrawingHelper : CheckedLazy {

    /**
     * The cast throws for a null or non-Bundle source.
     */
    override fun apply(source: Any?): Any =
            Timeline.Period.fromBundle(source as Bundle)

    companion object {
        @JvmStatic
        fun addHorizontalVerticalPath(builder: PathBuilder, x: Float, y: Float, horizontalX: Float) {
            // Draws from the current point with no moveTo: horizontally to x, vertically to y,
            // then horizontally to horizontalX.
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(horizontalX)
        }

        @JvmStatic
        fun addVerticalHorizontalPath(builder: PathBuilder, x: Float, y: Float, verticalY: Float, horizontalX: Float) {
            // Starts a new subpath at (x, y) before the vertical then horizontal segments.
            builder.moveTo(x, y)
            builder.verticalLineTo(verticalY)
            builder.horizontalLineTo(horizontalX)
        }

        @JvmStatic
        fun computeScaledValue(initialValue: Float, ratio: Float, multiplier: Float, value: Float) =
                (multiplier - initialValue * ratio) * value

        @JvmStatic
        fun newStringBuilder(value: String, expression: String) =
                StringBuilder()
    }
}
