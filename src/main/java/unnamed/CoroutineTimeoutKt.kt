/*
 * Runs a suspending block with a time limit. withTimeout throws TimeoutCancellationException when
 * time runs out, and withTimeoutOrNull returns null. Both wrap the caller's continuation in a
 * TimeoutCoroutine and pass it to setupTimeout. setupTimeout schedules the timeout and starts the
 * block in place. It turns an immediate outcome into a return value or exception, or returns
 * COROUTINE_SUSPENDED when the result will arrive later.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.TimeoutCancellationException

public suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A zero or negative limit fails before the block is ever started.
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately")
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    if (timeMillis <= 0L) return null

    // Kept so the catch can tell this call's own timeout from one raised by an enclosing or nested
    // timeout.
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val newCoroutine = TimeoutCoroutine(timeMillis, uCont).also { coroutine = it }
            setupTimeout<T?, T?>(newCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null if it's our exception, otherwise propagate it upstream
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}

public fun <U, T : U> setupTimeout(
    coroutine: TimeoutCoroutine<U, in T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // schedule cancellation of this coroutine on time
    val cont = coroutine.uCont
    val context = cont.context
    // The coroutine itself is the Runnable run when timeMillis elapses. The handle is disposed on
    // completion, so a block that has finished leaves no pending timer.
    val handle = delay(context).invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
    attachCompletionHandler(coroutine, DisposeOnCompletion(handle))
    // start the block undispatched, because we already are in the proper context
    val result: Any? = try {
        // A throw during the synchronous start is captured as a failed result. It then goes
        // through makeCompletingOnce like any other outcome instead of escaping.
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.makeCompletingOnce(result)
    // The block has returned but children are still running, so the outcome reaches uCont later.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // only the timeout of this very coroutine is swallowed here
        if (exception !is TimeoutCancellationException || exception.coroutine !== coroutine) {
            throw exception
        }
        // This coroutine's own timeout is recorded, yet the block already produced an outcome.
        // That outcome wins: its exception is rethrown or its value returned.
        if (result is CompletedExceptionally) {
            throw result.cause
        }
        return result
    }
    return unboxState(state)
}
