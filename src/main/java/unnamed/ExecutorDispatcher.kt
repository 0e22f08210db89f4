/*
 * Turns a plain Executor into a coroutine dispatcher that also serves delays and timeouts.
 * dispatch hands blocks to the executor. scheduleResume and invokeOnTimeout use the executor's own
 * scheduling when it is a ScheduledExecutorService, and they fall back to DefaultDelay when it is
 * not or when scheduling is rejected. Equality and hashing follow the identity of the wrapped
 * executor, and close shuts the executor down only when it is an ExecutorService.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher(
    val executor: Executor
) : CloseableDispatcher(), DelayProvider {
    init {
        if (executor is ScheduledThreadPoolExecutor) {
            // With this standard JDK policy, cancelled delayed tasks leave the pool's queue at
            // once instead of staying there until their delay runs out.
            executor.removeOnCancelPolicy = true
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            // On rejection the coroutine's job is cancelled with the rejection as its cause. The
            // block is still run on Dispatchers.IO rather than dropped.
            context[JobElement]?.cancel(cancellationException("The task was rejected", e))
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun scheduleResume(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            val task = DelayedPostRunnable(this, continuation)
            try {
                future = service.schedule(task, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                continuation.context[JobElement]?.cancel(cancellationException("The task was rejected", e))
            }
        }

        // future stays null in two cases: the executor cannot schedule, or the schedule call was
        // rejected. In both cases DefaultDelay handles the resume. Otherwise, cancelling the
        // continuation cancels the scheduled future.
        if (future != null) continuation.invokeOnCancellation(CancelFutureHandler(future)) else DefaultDelay.scheduleResume(
            timeMillis,
            continuation
        )
    }

    override fun invokeOnTimeout(
        timeMillis: Long,
        runnable: TimeoutRunnable,
        context: CoroutineContext
    ): DisposableHandle {
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            try {
                future = service.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                context[JobElement]?.cancel(cancellationException("The task was rejected", e))
            }
        }

        // This follows the same fallback as scheduleResume. Disposing the returned handle cancels
        // the scheduled future.
        return if (future != null) DisposableFutureHandle(
            future
        ) else DefaultDelay.invokeOnTimeout(
            timeMillis,
            runnable,
            context
        )
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    /**
     * Two dispatchers are equal only when they wrap the very same executor instance.
     */
    override fun equals(other: Any?): Boolean =
        other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun toString(): String = executor.toString()
}
