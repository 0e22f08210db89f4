/*
 * Continuation state for a useCloseable call: repository and callback keep values across a
 * suspension, and result receives the resumed outcome. invokeSuspend sets the top bit of label
 * before calling useCloseable again with this object.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SuspendContinuation4(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var repository: SourceResponseBody? = null

    var callback: Buffer2? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(d: Result<Any?>): Any? {
        this.result = d
        this.label = this.label or Int.MIN_VALUE
        return useCloseable(null, this)
    }
}
