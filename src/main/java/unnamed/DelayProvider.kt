/*
 * Schedules either a timeout block, which yields a handle, or the resumption of a continuation
 * after a given time.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface DelayProvider {
    fun scheduleTimeout(time: Long, block: TimeoutBlock, context: CoroutineContext): TimeoutHandle

    fun scheduleResume(time: Long, continuation: DelayedContinuation<Unit>)
}
