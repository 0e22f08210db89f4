package unnamed

/**
 * Tells listeners of pager state changes: [publish] passes a new state to every listener added
 * with [addListener] and not yet removed with [removeListener].
 */
interface EventSubscriber {

    fun publish(state: PagerState?)

    fun addListener(listener: (PagerState) -> Unit)

    fun removeListener(listener: (PagerState) -> Unit)
}
