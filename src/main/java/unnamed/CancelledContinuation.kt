/*
 * A Failure that marks a cancelled continuation. When no cause is given, it supplies a
 * CancellationException naming the continuation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.atomicfu.atomic

internal class CancelledContinuation(
    continuation: CancellableContinuationImpl<*>,
    cause: Throwable?,
    handled: Boolean
) : Failure(cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled) {

    // updated atomically through its field updater
    private val _resumed = atomic(0)
}
