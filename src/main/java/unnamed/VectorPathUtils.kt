/*
 * Holds helpers that append fixed sequences of Compose path commands, plus iterateChecked, which
 * null-checks its arguments before returning an iterator. finishPath closes the shape and returns
 * every node collected so far.
 */
package unnamed

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.Intrinsics

/**
 * Example: buildPath(0f, 0f, 2f, 3f, 4f) moves to (0,0), draws a line to (2,3), then a line to
 * (6,3).
 */
fun buildPath(x: Float, y: Float, dx: Float, dy: Float, lineDx: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x = x, y = y)
    builder.lineToRelative(dx = dx, dy = dy)
    builder.horizontalLineToRelative(dx = lineDx)
    return builder
}

// Null-checks both arguments, naming them in the exception, and returns the iterator
fun iterateChecked(
    iterable: Iterable<*>?,
    iterableName: String,
    operation: Function1<*, *>?,
    operationName: String
): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(operation, operationName)
    // The !! cannot fail here, because the check above has already thrown on a null iterable.
    return iterable!!.iterator()
}

fun PathBuilder.finishPath(y: Float, dx: Float): List<PathNode> {
    verticalLineTo(y = y)
    horizontalLineToRelative(dx = dx)
    close()

    return nodes
}

fun PathBuilder.drawSegmentA(dx: Float, dy: Float, dz: Float, dw: Float) {
    // Unlike drawSegmentB, this closes the current subpath before moving to the new start point.
    close()
    moveTo(x = dx, y = dy)
    verticalLineToRelative(dy = dz)
    horizontalLineTo(x = dw)
}

fun PathBuilder.drawSegmentB(dx: Float, dy: Float, dz: Float, dw: Float) {
    moveTo(x = dx, y = dy)
    horizontalLineToRelative(dx = dz)
    verticalLineTo(y = dw)
}
