/*
 * Sealed delay-capable coroutine base that hands every timeout it is asked to schedule to
 * DefaultDelay.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

sealed class DelayedDispatcher : DelayedCoroutine(), DelayProvider {
    override fun invokeOnTimeout(timeMillis: Long, block: TimeoutTask, context: CoroutineContext): Disposable =
        DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}
