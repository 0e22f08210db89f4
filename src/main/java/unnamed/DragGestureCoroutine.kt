/*
 * For each gesture, waits for a drag start from handler.dragStart and finds the pointer change
 * with the same id. Only when that change lies inside the handler's area does it apply the start
 * offset and track the drag. Each drag amount is then passed to updateOffset. Ending or cancelling
 * the drag resets the handler.
 */
package unnamed

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureCoroutine(private val handler: OffsetState) {
  suspend operator fun invoke(scope: PointerInputScope) {
    scope.forEachGesture {
      val start = handler.dragStart.awaitStart()
      val change = awaitPointerEventScope {
        // Null when the current event has no change for that pointer, and the gesture is then
        // ignored.
        currentEvent.changes.firstOrNull { it.id == start.pointerId }
      }
      if (change != null &&
        handler.isInside(change.position.x.toInt(), change.position.y.toInt())) {
        start.offset?.let {
          handler.updateOffset(it.x.toInt(), it.y.toInt())
        }
        val pointerId = change.id
        awaitPointerEventScope {
          trackDrag(
            pointerId = pointerId,
            onDragEnd = { handler.reset() },
            onDragCancel = { handler.reset() },
            onDrag = { dragChange, dragAmount ->
              dragChange.consume()
              handler.updateOffset(dragAmount.x.toInt(), dragAmount.y.toInt())
            },
          )
        }
      }
    }
  }
}
