/*
 * Runs a dispatched coroutine resumption as a scheduler task. Subclasses supply the delegate
 * continuation and its pending state, and run turns that state into a success, a failure or a
 * cancellation. The continuation's context is entered around the resume and restored afterwards.
 * Any throwable escaping this is wrapped and passed to handleCoroutineException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

public abstract class DispatchedTask<T>(
    @JvmField
    var resumeMode: Int
) : SchedulerTask() {
    public abstract fun getDelegate(): Continuation<T>

    public abstract fun takeState(): Any?

    public open fun onCancellation(cause: CancellationException) {
    }

    /**
     * A FailedResult state yields its cause; any other state, null included, counts as success.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? {
        return (state as? FailedResult)?.cause
    }

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T {
        return state as T
    }

    @OptIn(InternalCoroutinesApi::class)
    public fun handleFatalException(exception: Throwable) {
        val error = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        handleCoroutineException(getDelegate().context, error)
    }

    final override fun run() {
        try {
            // run needs getDelegate to return a DispatchedContinuation; otherwise the cast throws
            // and lands in handleFatalException.
            val dispatched = getDelegate() as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context = continuation.context
            val oldValue = enterState(context, countOrElement)
            // The value from enterState is handed back to restoreState, and a scoped context is
            // tracked only when that value is not noThreadElements.
            val scoped = if ((oldValue !== noThreadElements)) {
                updateScopedContext(continuation, context, oldValue)
            } else {
                null
            }

            try {
                val jobContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is consulted only for a non-failed state in a cancellable mode, so an
                // inactive job turns a success into its cancellation exception after
                // onCancellation runs.
                val job: Job? = if ((exception == null && isCancellableMode(resumeMode))) {
                    jobContext[Job]
                } else {
                    null
                }

                if ((job != null && !job.isActive)) {
                    val cause: CancellationException = job.getCancellationException()
                    onCancellation(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if ((exception != null)) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult<T>(state)))
                }
            } finally {
                if ((scoped == null || scoped.hasPendingContext())) {
                    restoreState(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }
}
