/*
 * Keeps a SwipeRefreshLayout from claiming sideways drags. Each ACTION_DOWN records the touch x.
 * Each later move measures its horizontal distance from that start point and declines interception
 * once the distance passes the system touch slop. Other events go to the normal refresh logic.
 */
package fr.torralio.editorial.features.article

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that does not intercept moves whose horizontal distance exceeds the
 * touch slop, so horizontal scrolling reaches its children.
 */
internal class EditorialSwipeToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // The x is stored only on down, so the distance is measured from the start of the
            // gesture, not from the previous move.
            MotionEvent.ACTION_DOWN -> lastTouchX = ev.x
            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - lastTouchX
                // Example: with a slop of 16 px, a move 20 px from the down point returns false
                // and leaves the event to the children, while a 10 px move still reaches the
                // refresh handling.
                if (abs(diffX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
