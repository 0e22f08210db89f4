/*
 * Bundles small helpers: a StreamKey-to-Bundle conversion, an interpolator delegating to
 * Transition.b, and static builders that append absolute and relative line segments to Compose
 * vector paths. Two builders start a fresh path at a point and return it for further chaining; the
 * others extend a builder the caller already holds.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.StreamKey

internal class ComposeVectorHelpers : BundleParser, Interpolator {
    override fun apply(value: Any?): Any {
        // Any value other than a StreamKey, including null, makes the cast throw.
        return (value as StreamKey).toBundle()
    }

    override fun getInterpolation(v: Float): Float {
        return Transition.b(v)
    }

    companion object {
        @JvmStatic
        fun startVerticalPath(x: Float,y: Float,endX: Float,dy: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x, y)
            pathBuilder.horizontalLineTo(endX)
            pathBuilder.verticalLineToRelative(dy)
            return pathBuilder
        }
        @JvmStatic
        fun startHorizontalPath(x: Float,y: Float,endX: Float,endY: Float,dx: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x, y)
            pathBuilder.horizontalLineTo(endX)
            pathBuilder.verticalLineTo(endY)
            pathBuilder.horizontalLineToRelative(dx)
            return pathBuilder
        }
        @JvmStatic
        fun verticalHorizontalPath(pathBuilder: PathBuilder,endY: Float,dx: Float,dy: Float,dx2: Float) {
            pathBuilder.verticalLineTo(endY)
            pathBuilder.horizontalLineToRelative(dx)
            pathBuilder.verticalLineToRelative(dy)
            pathBuilder.horizontalLineToRelative(dx2)
        }
        @JvmStatic
        fun appendCharToString(char: Char,nullCheckMessage: String,genericCell: StringBuilder): String {
            genericCell.append(char)
            return checkNotNull(genericCell.toString()) { nullCheckMessage }
        }
        @JvmStatic
        fun composeNodeAndCheckTrace(composer: Composer, changed: Int, fn: (composer: Composer, changed: Int) -> Unit): Boolean {
            // The caller must already have started the node; endNode closes it after the content
            // runs.
            fn(composer, changed)
            composer.endNode()
            return isTraceInProgress()
        }
        @JvmStatic
        fun horizontalVerticalLinePath(pathBuilder: PathBuilder,x: Float,y: Float,endX: Float,endY: Float){
            pathBuilder.horizontalLineToRelative(x)
            pathBuilder.verticalLineToRelative(y)
            pathBuilder.lineTo(endX, endY)
        }
    }
}
