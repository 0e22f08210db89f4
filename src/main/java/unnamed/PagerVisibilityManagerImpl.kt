package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pager visibility manager shared by the app: pagers publish their state through
 * [setListener], the visibility managers of their pages listen with [addSuccessListener] and stop
 * listening with [addErrorListener] when they are cleared.
 */
class PagerVisibilityManagerImpl : EventSubscriber {

    private val listeners = CopyOnWriteArrayList<(PagerState) -> Unit>()

    /** Tells every listener of the new pager state; a null state tells nobody. */
    override fun setListener(state: PagerState?) {
        state ?: return
        listeners.forEach { it(state) }
    }

    override fun addSuccessListener(listener: (PagerState) -> Unit) {
        listeners.add(listener)
    }

    override fun addErrorListener(listener: (PagerState) -> Unit) {
        listeners.remove(listener)
    }
}
