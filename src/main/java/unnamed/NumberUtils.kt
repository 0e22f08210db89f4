package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlin.math.roundToLong

/**
 * Hands the exception to every registered handler, then to the current thread's
 * uncaught exception handler.
 */
@Suppress("DEPRECATION_ERROR")
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Handlers run in order. One that throws ExceptionSuccessfullyProcessed ends all handling, and
    // the thread handler is then skipped too.
    for (handler in ExceptionHandlerRegistry.handlers) {
        try {
            handler.handleException(context, exception)
        } catch (ex: ExceptionSuccessfullyProcessed) {
            // the handler has fully processed the exception
            return
        } catch (e: Throwable) {
            // report the failing handler and go on with the next one
            val reported = if (exception === e) {
                // A handler that rethrows the same exception has it reported as is, not wrapped.
                exception
            } else {
                // Any other handler failure is wrapped, with the original attached as suppressed,
                // so both reach the thread handler.
                RuntimeException("Exception while trying to handle coroutine exception", e).apply {
                    addSuppressed(exception)
                }
            }
            val ct = Thread.currentThread()
            ct.uncaughtExceptionHandler.uncaughtException(ct, reported)
        }
    }
    try {
        // If this attach fails, the exception still goes on to the thread handler below.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // the diagnostic context is optional
    }
    val currentThread = Thread.currentThread()
    // Unless a handler signalled full processing, the thread handler always gets the exception.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}

/**
 * Converts seconds to milliseconds, rounded to the nearest value.
 */
fun secondsToMillis(seconds: Double): Long = (seconds * 1000.0).roundToLong()

/**
 * Runs [block] with [value] in [newContext] without dispatching, with the thread context
 * of [newContext] installed for the duration of the call.
 */
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any,
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    // The thread context is restored as soon as this call returns, whether the block completed,
    // suspended or threw.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextStackContinuation(continuation, newContext))
    } finally {
        restoreThreadContext(newContext, oldValue)
    }
}
