/*
 * For each gesture, waits for the first down pointer, even an already consumed one, then runs
 * PointerEventUtils.drag; a non-null result sends DragStartData with that pointer's id to the view
 * model.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureHandler(private val viewModel: GestureViewModel<*>) {

    suspend fun handle(scope: PointerInputScope) {
        scope.forEachGesture {
            val down = awaitPointerEventScope {
                awaitFirstDown(requireUnconsumed = false)
            }
            PointerEventUtils
                .drag(this, down)
                ?.let {
                    // offer does not suspend; if the channel cannot take the event at once, the
                    // event is dropped.
                    viewModel.eventChannel.offer(DragStartData(pointerId = down.id))
                }
        }
    }
}
