/*
 * Coroutine job helpers: a cooperative yield that checks for cancellation and re-dispatches the
 * caller, checks for an active or present Job, cancel-then-join, completion registration and a
 * factory for a job with no parent. yieldIfNeeded reads the continuation's context and calls
 * ensureActive first. It then takes either a normal yield dispatch or the unconfined event-loop
 * path, and it sets state and resumeMode on the dispatched continuation before every hand-off.
 */
@file:JvmName("CoroutineContextFactory")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Gives other coroutines of the same dispatcher a chance to run before resuming.
 * Throws if the job of the current context is no longer active.
 */
suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ continuation ->
    val context = continuation.context
    // Cancellation is checked before any dispatch, so a cancelled job throws here instead of
    // suspending.
    ensureActive(context)
    // A continuation that is not wrapped in a DispatchedContinuation has no dispatcher to yield
    // to, so the call returns Unit at once.
    val dispatched = continuation.intercepted() as? DispatchedContinuation<*> ?: return@sc Unit
    val dispatcher = dispatched.dispatcher
    if (dispatcher.isDispatchNeeded(context)) {
        dispatched.state = Unit
        dispatched.resumeMode = 1
        dispatcher.dispatchYield(context, dispatched)
        COROUTINE_SUSPENDED
    } else {
        // The marker tells whether the dispatcher turned out to be unconfined
        val yieldContext = YieldContext()
        dispatched.state = Unit
        dispatched.resumeMode = 1
        dispatcher.dispatchYield(context + yieldContext, dispatched)
        // When the marker is set, what happens next depends on the thread's unconfined queue; a
        // missing or empty queue returns Unit without suspending.
        if (yieldContext.dispatcherWasUnconfined) {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            val queue = eventLoop.unconfinedQueue
            if (queue != null && !queue.isEmpty()) {
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched.state = Unit
                    dispatched.resumeMode = 1
                    eventLoop.dispatchUnconfined(dispatched)
                    COROUTINE_SUSPENDED
                } else {
                    // No unconfined loop is running, so this call drains the queue itself; the use
                    // count taken here is released in finally, even when run throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        dispatched.run()
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        dispatched.handleFatalException(e)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                    Unit
                }
            } else {
                Unit
            }
        } else {
            COROUTINE_SUSPENDED
        }
    }
}

/**
 * A context without a Job counts as active.
 */
fun isJobActive(context: CoroutineContext): Boolean =
    context[Job]?.isActive ?: true

fun ensureActive(context: CoroutineContext) {
    val job = context[Job]
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun requireJob(context: CoroutineContext): Job {
    return context[Job] ?: error("Current context doesn't contain Job in it: $context")
}

suspend fun Job.cancelAndJoin() {
    cancel(null)
    return join()
}

fun Job.invokeOnCompletion(handler: JobNode): DisposableHandle {
    return if (this is JobSupport)
        invokeOnCompletionInternal(true, handler) else
        invokeOnCompletion(handler.onCancelling, true, handler::invoke)
}

fun CompletableJob(): JobImpl = JobImpl(null)
