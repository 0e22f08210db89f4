/*
 * Adapts a subtitle cue object and the Batch session ID to two single-method interfaces, and adds
 * PathBuilder helpers that each append a fixed run of commands. Every helper except addStepPath
 * returns the builder's whole node list, including commands added before the call.
 */
package unnamed

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle

import com.batch.android.Batch

import kotlin.jvm.internal.Intrinsics

class BatchSessionHelper : BundleParser, com.batch.android.h.a.a_2 {

    /**
     * The cast throws when o is null or is not a CuesWithTiming.
     */
    override fun apply(o: Any?): Any? = CuesWithTimingSubtitle.a(o as CuesWithTiming)

    override fun get(): String = Batch.getSessionID()

    companion object {
        // The two name arguments only label the exception thrown for a null receiver or transform.
        // Otherwise the result is a new builder holding just prefix.
        @JvmStatic
        fun appendSuffix(
            receiver: CharSequence,
            receiverName: String,
            transform: Function2<*, *, *>,
            transformName: String,
            prefix: CharSequence
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(receiver, receiverName)
            Intrinsics.checkNotNullParameter(transform, transformName)
            return StringBuilder().append(prefix)
        }



        @JvmStatic
        fun PathBuilder.addLineAndClose(x: Float, y: Float): List<PathNode> {
            lineTo(x, y)
            close()
            return this.nodes
        }

        // Only the first horizontal step is relative (x1). The moves to y1, x2 and y2 are
        // absolute, and then the subpath is closed.
        @JvmStatic
        fun PathBuilder.addFivePointShape(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ): List<PathNode> {
            horizontalLineToRelative(x1)
            verticalLineTo(y1)
            horizontalLineTo(x2)
            verticalLineTo(y2)
            close()
            return this.nodes
        }

        // Leaves the subpath open and returns nothing, so the caller keeps drawing from the end of
        // the relative line.
        @JvmStatic
        fun PathBuilder.addStepPath(
            v: Float,
            x1: Float,
            x2: Float,
            y2: Float
        ) {
            verticalLineTo(v)
            horizontalLineToRelative(x1)
            lineToRelative(x2, y2)
        }

        // Draws a vertical line to v, a line to (x2, y2) and a horizontal line to lastX, then
        // closes the subpath.
        @JvmStatic
        fun PathBuilder.addFourPointShape(
            v: Float,
            x2: Float,
            y2: Float,
            lastX: Float
        ): List<PathNode> {
            verticalLineTo(v)
            lineTo(x2, y2)
            horizontalLineTo(lastX)
            close()
            return this.nodes
        }
    }
}
