/*
 * Carries a suspended call to the owner's run method across suspension, storing the resume result
 * and a state word before re-entering run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(val owner: OwnerCallbackSuspend, impl: ContinuationImpl) : ContinuationImpl(impl) {

    var result: Result<Any?> = Result.success(null)
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so run can tell it from a first
        // call; state 2 becomes Int.MIN_VALUE or 2.
        this.state = state or Int.MIN_VALUE;
        return owner.run(this);
    }

}
