/*
 * Holds resumption state for a suspended loginRetryOnCodes call; on resume it records the result,
 * flags the label and calls loginRetryOnCodes again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation3(
    @JvmField val manager: LoginManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var savedValue: Any? = null

    @JvmField
    var savedArray: Array<Int>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 2
        // becomes -2147483646.
        label = label or Int.MIN_VALUE
        return manager.loginRetryOnCodes(false, null, null, this)
    }
}
