/*
 * Holds the state of a suspended acknowledgePurchase call on the given PurchaseManager, so
 * resuming it re-enters that call with this continuation. The file-level suppression lets it
 * extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    val service: PurchaseManager,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var savedService: PurchaseManager? = null
    var result: kotlin.Result<Any?> = kotlin.Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label before re-entering; acknowledgePurchase can read it together
        // with the stored result.
        label = label or Int.MIN_VALUE
        // re-enters the suspend call with this continuation to resume it
        return service.acknowledgePurchase(
            null,
            null,
            null,
            this
        )
    }
}
