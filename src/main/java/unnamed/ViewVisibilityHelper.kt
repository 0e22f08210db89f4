/*
 * A row with no height, or one that is not shown, counts as 0, which also avoids dividing by zero.
 * Otherwise the row's top and bottom are clipped to the list's height, and the part left over is
 * divided by the row's height.
 */
package unnamed

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/** How much of a list row is on screen. */
object ViewVisibilityHelper {

    /** The visible part of the row's height inside the list, in percent (0 when hidden). */
    fun computeVisibilityTrack(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView): Int {
        val view = viewHolder.itemView
        if (view.height <= 0 || !view.isShown) return 0
        val listBounds = Rect(0, 0, recyclerView.width, recyclerView.height)
        val visible = maxOf(0, minOf(view.bottom, listBounds.bottom) - maxOf(view.top, listBounds.top))
        // For example, a 200-pixel row running from -50 to 150 in a 1000-pixel list shows 150
        // pixels, which gives 150 * 100 / 200 = 75.
        return visible * 100 / view.height
    }
}
