/*
 * Resumes the owner's fetchUserInfo with this object once the awaited call completes, leaving the
 * delivered result on it for that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(
    val owner: NoConnectionViewModel,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
    var state: NoConnectionViewModel? = null
    var result: kotlin.Result<Any?>? = null
    var resumeLabel: Int = 0
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // The OR with Int.MIN_VALUE sets the top bit and keeps the lower bits.
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        return owner.fetchUserInfo(this)
    }
}
