package unnamed

/**
 * Registers listeners for pager state results.
 */
interface EventSubscriber {

    fun setListener(state: PagerState?)

    fun addSuccessListener(listener: (PagerState) -> Unit)

    fun addErrorListener(listener: (PagerState) -> Unit)
}
