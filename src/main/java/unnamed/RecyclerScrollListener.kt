/*
 * Forwards every scroll event of a RecyclerView to reportVisibleItems on the handler, passing the
 * scrolled list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import unnamed.ListAdapter as ScrollHandler

internal class RecyclerScrollListener(private val scrollHandler: ScrollHandler) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollHandler.reportVisibleItems(recyclerView)
    }
}
