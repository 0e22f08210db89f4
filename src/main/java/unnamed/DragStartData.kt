/*
 * Holds the pointer that began a drag, plus an optional start offset.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

data class DragStartData(val pointerId: PointerId, val offset: Offset? = null) {
    override fun toString(): String = "StartDrag(id=$pointerId, offset=$offset)"
}
