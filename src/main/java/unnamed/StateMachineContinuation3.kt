/*
 * Keeps the locals and resume result of the offer-resolving call while it is suspended, then
 * re-enters that call when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation3(val helper: BillingProductsHolder, impl: ContinuationImpl) :
    ContinuationImpl(impl) {

    /**
     * These fields hold values that the resumed call needs after suspension.
     */
    var owner: BillingProductsHolder? = null
    var name: String? = null
    var key: String? = null
    var value: String? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.state = state or Int.MIN_VALUE;
        // The arguments are null because on resumption the call reads its values from this object
        // instead.
        return helper.resolveOffer(null, null, null, this);
    }

}
