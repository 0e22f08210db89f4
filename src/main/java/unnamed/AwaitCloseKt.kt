/*
 * Suspends the calling producer coroutine until the continuation passed to invokeOnClose resumes
 * it or the wait is cancelled, then runs block however the wait ends.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("LocalVariableName")
public suspend fun ScopedChannel.awaitClose2(block: () -> Unit): Unit {
    // The receiver must be the caller's own Job; any other caller fails before block can run.
    if (kotlin.coroutines.coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            invokeOnClose(ResumeOnFailure(cancellableContinuation))
        }
    } finally {
        block()
    }
}
