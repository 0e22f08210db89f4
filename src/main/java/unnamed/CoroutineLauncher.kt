/*
 * Starts coroutines in three ways. async and launch build a job in the scope's combined context
 * and start the block on it, and runBlocking drives an event loop on the calling thread until its
 * coroutine completes. withContextImpl runs a block in a merged context and either returns the
 * result directly or suspends. Each start passes the same coroutine as both receiver and
 * completion.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal object CoroutineLauncher {
    fun async(
        scope: ScopeProvider,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend ScopeProvider.() -> Unit
    ): PendingResult<Unit> {
        // The start mode is fixed to DEFAULT here, while launch lets the caller choose it.
        val start = CoroutineStart.DEFAULT
        val newContext = scope.combine(context)
        val coroutine: PendingResult<Unit> = if (start.isLazy) {
            LazyPendingResult(newContext, block)
        } else {
            PendingResult(newContext, active = true)
        }
        start.invoke(
            block,
            coroutine,
            coroutine
        )
        return coroutine
    }

    fun launch(
        scope: ScopeProvider,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend ScopeProvider.() -> Unit
    ): ExceptionHandlingJob {
        val newContext = scope.combine(context)
        // A lazy start keeps the block in the job for later; otherwise the job is created active.
        val coroutine: ExceptionHandlingJob = if (start.isLazy) {
            LazyExceptionHandlingJob(newContext, block)
        } else {
            ExceptionHandlingJob(parentContext = newContext, active = true)
        }
        start.invoke(
            block,
            coroutine,
            coroutine
        )
        return coroutine
    }

    @Throws(InterruptedException::class)
    fun <T> runBlocking(context: CoroutineContext, block: suspend ScopeProvider.() -> T): T {

        val currentThread = Thread.currentThread()
        val contextInterceptor = context[ContinuationInterceptor]
        val eventLoop: EventLoop?
        val newContext: CoroutineContext
        // Without an interceptor, the private loop is added to the context so the coroutine is
        // dispatched onto this thread.
        if (contextInterceptor == null) {
            // no dispatcher given: use this thread's own event loop
            val privateLoop = LocalEventLoop.eventLoop()
            eventLoop = privateLoop
            newContext = GlobalScope.combine(context + privateLoop)
        } else {
            eventLoop = LocalEventLoop.current.get()
            newContext = GlobalScope.combine(context)
        }
        val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
        CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
        val loop = coroutine.eventLoop
        // The use count is raised while this thread runs the loop and lowered in finally, even
        // when an interrupt ends it.
        loop?.incrementUseCount(false)
        try {
            while (true) {
                // Check if this thread was interrupted
                if (Thread.interrupted()) {
                    // Thread.interrupted clears the flag, and the coroutine is cancelled with the
                    // same exception that is then thrown.
                    val exception = InterruptedException()
                    coroutine.cancelCoroutine(exception)
                    throw exception
                }
                // With no loop, no events are processed and each park asks for Long.MAX_VALUE
                // nanoseconds.
                val parkNanos = loop?.processNextEvent() ?: Long.MAX_VALUE
                // Wait for completion of the blocking coroutine
                if (coroutine.isCompleted) break
                // The coroutine is passed as the park blocker, so it shows in thread dumps.
                LockSupport.parkNanos(coroutine, parkNanos)
            }
        } finally {
            loop?.decrementUseCount(false)
        }
        // A failed completion rethrows its cause; otherwise the unboxed state is the result.
        val state = unboxState(BaseJob.stateUpdater.get(coroutine))
        (state as? CompletedFailure)?.let { throw it.cause }
        @Suppress("UNCHECKED_CAST")
        return state as T
    }

    @Throws(InterruptedException::class)
    fun runBlockingDefault(block: suspend ScopeProvider.() -> Any?): Any? = runBlocking(EmptyCoroutineContext, block)

    suspend fun <T> withContextImpl(
        context: CoroutineContext,
        block: suspend ScopeProvider.() -> T
    ): T = suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        // A plain plus is used when the added context holds no copyable element; otherwise both
        // contexts are folded.
        val newContext = if (!context.fold(false, CopyableElementCheck())) {
            oldContext + context
        } else {
            foldContexts(oldContext, context, false)
        }
        checkActive(newContext)
        if (newContext === oldContext) {
            val coroutine = ScopedCoroutine(uCont, newContext)
            return@suspendCoroutineUninterceptedOrReturn startUndispatchedOrReturn(coroutine, coroutine, block)
        }
        // The thread context is restored in finally, whether the block finishes, suspends or
        // throws.
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            // same dispatcher: run in place with the new thread context
            val coroutine = UndispatchedCoroutine(uCont, newContext)
            val coroutineContext = coroutine.context
            val oldValue = updateThreadContext(coroutineContext, null)
            try {
                return@suspendCoroutineUninterceptedOrReturn startUndispatchedOrReturn(coroutine, coroutine, block)
            } finally {
                restoreThreadContext(coroutineContext, oldValue)
            }
        }
        // With a different dispatcher, the block is dispatched and the decision field settles
        // whether the result arrived before this call returns.
        val coroutine = DispatchedCoroutine(uCont, newContext)
        startCancellable(block, coroutine, coroutine)
        // 0: undecided, 1: suspended, 2: already resumed
        val decision = DispatchedCoroutine.decisionUpdater
        // State 0 moves to 1 and the call suspends. If that compare-and-set loses a race to
        // completion, the loop rereads 2 and returns the result or throws its cause synchronously.
        do {
            when (decision.get(coroutine)) {
                0 -> {}
                2 -> {
                    val state = unboxState(BaseJob.stateUpdater.get(coroutine))
                    if (state is CompletedFailure) {
                        throw state.cause
                    }
                    return@suspendCoroutineUninterceptedOrReturn state
                }
                else -> throw IllegalStateException("Already suspended")
            }
        } while (!decision.compareAndSet(coroutine, 0, 1))
        COROUTINE_SUSPENDED
    }
}
