/*
 * Small helpers for Compose vector paths built with PathBuilder, plus a canvas restore and an
 * unsigned-array accessor.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Solves factor*value + divisor*x = base for x; for example, factor 2, value 3, base 10 and
 * divisor 2 give (10-6)/2 = 2, and a zero divisor yields Infinity or NaN.
 */
internal fun solveForX(
    factor: Float,
    value: Float,
    base: Float,
    divisor: Float
): Float = (base - factor * value) / divisor

internal fun buildPath(
    startX: Float,
    startY: Float,
    cornerX: Float,
    cornerY: Float,
    arcCurve: Float
) = PathBuilder().apply {
    moveTo(startX, startY)
    lineTo(cornerX, cornerY)
    horizontalLineToRelative(arcCurve)
}

internal fun <T> UIntArray.applyToUIntElement(
    index: Int,
    block: (UInt) -> T
): T = block.invoke(this[index])

internal fun restoreCanvasSafely(canvas: Canvas, count: Int) = canvas.restoreToCount(count)

/**
 * Mixes relative and absolute segments: the last vertical line goes to absolute endY, then close
 * joins back to the subpath start.
 */
internal fun appendRectPath(
    builder: PathBuilder,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float
) {
    builder.apply {
        horizontalLineToRelative(startX)
        verticalLineToRelative(startY)
        horizontalLineToRelative(endX)
        verticalLineTo(endY)
        close()
    }
}

internal fun appendOpenPath(
    builder: PathBuilder,
    startY: Float,
    endX: Float,
    endY: Float,
    offsetY: Float
) {
    builder.apply {
        verticalLineTo(startY)
        horizontalLineToRelative(endX)
        verticalLineToRelative(endY)
        horizontalLineTo(offsetY)
    }
}
