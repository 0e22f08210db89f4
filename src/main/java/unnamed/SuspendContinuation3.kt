/*
 * Holds the resumption state for SuspendingRunner.run. invokeSuspend stores the result, sets the
 * sign bit of label and re-enters run with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of the suspending SuspendingRunner.run call.
class SuspendContinuation3(
    val owner: SuspendingRunner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var holder: SuspendingRunner? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return SuspendingRunner.run(owner, this)
    }
}
