/*
 * Passes the PageViewBase to RecyclerView as the item view and adds no state or binding of its
 * own.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The page pager's holder of one page view. */
public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(PageViewBase view) {
        super(view);
    }
}
