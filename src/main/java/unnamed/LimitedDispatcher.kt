package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineDispatcher] that forwards dispatching to [dispatcher] and uses [name] as its string form.
 * Delays go to [dispatcher] when it is a [Delay], otherwise to [DefaultDelay].
 */
class LimitedDispatcher(
    val dispatcher: CoroutineDispatcher,
    private val name: String
) : CoroutineDispatcher(), Delay {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    /**
     * Yields are forwarded too, so a yield reaches the wrapped dispatcher.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        dispatcher.isDispatchNeeded(context)

    override fun toString(): String = name

    /**
     * Property initializers run at construction, so the Delay choice is fixed for this instance.
     */
    private val delegateRunnable = dispatcher as? Delay ?: DefaultDelay

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: TimeoutBlock,
        context: CoroutineContext
    ): DisposableHandle {
        return delegateRunnable.invokeOnTimeout(timeMillis, block, context)
    }
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delegateRunnable.scheduleResumeAfterDelay(timeMillis, continuation)
    }
}
