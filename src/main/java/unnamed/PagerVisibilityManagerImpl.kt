/*
 * Fans out pager states to function listeners held in a CopyOnWriteArrayList, so a listener can
 * add or remove listeners during a publish without breaking the loop.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pager visibility manager shared by the app: pagers publish their state through
 * [publish], the visibility managers of their pages listen with [addListener] and stop
 * listening with [removeListener] when they are cleared.
 */
class PagerVisibilityManagerImpl : EventSubscriber {

    /**
     * Each publish walks a snapshot, so a listener added during it misses that state. Removal
     * matches the function by equality, so the same instance must be passed back, and a function
     * added twice runs twice.
     */
    private val listeners = CopyOnWriteArrayList<(PagerState) -> Unit>()

    /** Tells every listener of the new pager state; a null state tells nobody. */
    override fun publish(state: PagerState?) {
        state ?: return
        listeners.forEach { it(state) }
    }

    override fun addListener(listener: (PagerState) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (PagerState) -> Unit) {
        listeners.remove(listener)
    }
}
