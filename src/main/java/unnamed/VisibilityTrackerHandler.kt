/*
 * The adapter calls reportVisibility as rows scroll, which keeps each row that is at least half
 * visible under its key. Later, handleRecyclerViewVisibility drains those pending rows and pushes
 * each new key's analytics items onto the visibleItems channel. A key is pushed only once for the
 * whole life of the handler. The pending rows are shared by the two calls under their own lock,
 * while the set of keys already sent is touched only by the pass.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel

/**
 * Tracks which settings rows the reader actually saw: the adapter reports the visible rows, and
 * each visibility pass sends the analytics items of the rows seen for the first time.
 */
class VisibilityTrackerHandler {

    /** A row whose display is tracked: its analytics items and a key telling rows apart. */
    interface Trackable {
        fun getAlertItems(): List<ProviderPayload>?

        fun getKey(): String
    }

    /** The analytics items of one row seen for the first time. */
    class VisibleItem(val item: List<ProviderPayload>?)

    /** Set while the menu is being rebuilt: rows reported meanwhile belong to the old list. */
    val refreshing = AtomicBoolean(false)

    /** The rows seen for the first time, in the order the passes found them. */
    val visibleItems = Channel<VisibleItem>(Channel.UNLIMITED)

    /**
     * Keyed by getKey, so a row reported several times between passes is kept once, as its latest
     * holder, in the order of its first report.
     */
    private val reported = LinkedHashMap<String, Trackable>()
    /**
     * Keys already sent. The set is never cleared, so each key reaches the channel at most once.
     */
    private val tracked = HashSet<String>()

    /** Rows at least half visible count as seen. */
    fun reportVisibility(viewHolder: RecyclerView.ViewHolder, visibilityPercent: Int) {
        /**
         * Example: 49 is dropped and 50 is kept. Reports are also dropped while refreshing is set,
         * or when the holder is not Trackable.
         */
        if (refreshing.get() || viewHolder !is Trackable || visibilityPercent < MIN_VISIBILITY_PERCENT) return
        synchronized(reported) { reported[viewHolder.getKey()] = viewHolder }
    }

    /** Sends the rows reported since the last pass that were never sent before. */
    fun handleRecyclerViewVisibility() {
        // Copies and empties the pending rows under the lock, so reports arriving during the loop
        // wait for the next pass.
        val rows: List<Trackable> = synchronized(reported) { reported.values.toList().also { reported.clear() } }
        for (row in rows) {
            // add returns false for a key already sent, so only new keys go out. With an unlimited
            // buffer, trySend fails only if the channel is closed.
            if (tracked.add(row.getKey())) visibleItems.trySend(VisibleItem(row.getAlertItems()))
        }
    }

    private companion object {
        const val MIN_VISIBILITY_PERCENT = 50
    }
}
