/*
 * Stops a RecyclerView's drag when the swipe runs mostly across its single scroll axis. As an item
 * touch listener it records the active pointer's down point and offset; as a scroll listener it
 * reads that offset when dragging starts from idle. Both roles must be registered on the same
 * RecyclerView for dx and dy to be current.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class ScrollDirectionListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var downX = 0
    private var downY = 0
    /**
     * Offset of the active pointer from its down point, frozen once dragging begins so the move
     * that started the drag is what onScrollStateChanged judges.
     */
    private var dx = 0
    private var dy = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val previousState = scrollState
        scrollState = newState

        if (previousState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let { layoutManager ->
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()

                // Early return if the RecyclerView cannot scroll in only one direction
                if (canScrollHorizontally == canScrollVertically) return

                // Example: a horizontal list with dx = 5 and dy = 20 gets a mostly vertical swipe,
                // so scrolling is stopped; equal magnitudes never stop it.
                val shouldDisallowScroll =
                        when {
                            // If RecyclerView can scroll horizontally, but the swipe is more vertical
                            canScrollHorizontally && abs(dy) > abs(dx) -> true

                            // If RecyclerView can scroll vertically, but the swipe is more horizontal
                            canScrollVertically && abs(dx) > abs(dy) -> true
                            else -> false
                        }

                if (shouldDisallowScroll) {
                    recyclerView.stopScroll()
                }
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                e.findPointerIndex(activePointerId).takeIf { it >= 0 }?.let { index ->
                    // If we're already handling scroll, do not update dX and dY
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return@let
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - downX
                    dy = y - downY
                }
            }
            // A second finger going down becomes the tracked pointer, and offsets are then
            // measured from where it touched.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + 0.5f).toInt()
                downY = (e.getY(actionIndex) + 0.5f).toInt()
            }
        }
        // Returning false never takes the gesture from the RecyclerView; this listener only
        // observes.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
