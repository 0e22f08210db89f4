package unnamed

/**
 * Registers listeners for pager state results.
 */
internal interface EventSubscriber {

    fun setListener(state: PagerState?)

    fun addSuccessListener(listener: (PagerState) -> Unit)

    fun addErrorListener(listener: (PagerState) -> Unit)
}
