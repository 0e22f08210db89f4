/*
 * Merges one visibility flag into a view holder item's accumulated bits and reports the item once
 * all four bits are set. All of this runs under the tracker's mutex. Nothing happens after the
 * tracker stops, or when the holder is not Trackable or has no key.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityTracker(
    private val tracker: VisibilityTracker,
    private val holder: RecyclerView.ViewHolder,
    private val visibleFlag: Int
) {
    suspend operator fun invoke() {
        tracker.mutex.lock(null)
        try {
            if (!tracker.stopped.get()) {
                val trackable = holder as? VisibilityTracker.Trackable
                val key = trackable?.getKey()
                val items = trackable?.items()
                key?.let { rubricIdentifier ->
                    val rubricItemIdentifier = VisibilityTracker.ItemId(null, items, rubricIdentifier)

                    // Items already reported are skipped, so each item is sent at most once.
                    if (!tracker.reportedItems.contains(rubricItemIdentifier)) {
                        // Bits are ORed together, so 0b0101 merged with flag 0b0010 gives 0b0111.
                        tracker.visibilityFlags[rubricItemIdentifier] =
                            visibleFlag or (tracker.visibilityFlags[rubricItemIdentifier] ?: 0)

                        // all four visibility flags are set
                        if (tracker.visibilityFlags[rubricItemIdentifier] == 0xF) {
                            tracker.reportedItems.add(rubricItemIdentifier)
                            tracker.visibleItems.send(rubricItemIdentifier)
                            DebugLog.log("onItemVisible ${rubricItemIdentifier.id}")
                        }
                    }
                }
            }
        } finally {
            // Unlocking in finally keeps the mutex from staying held if the body throws or is
            // cancelled, including during send.
            tracker.mutex.unlock(null)
        }
    }
}
