/*
 * Continuation for AuthorizationManager.refreshAuthorization: on resumption it stores the result,
 * sets the top bit of label and calls refreshAuthorization again with itself. The suppression lets
 * it subclass the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation2(private val outer: AuthorizationManager, completion: ContinuationImpl): ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.refreshAuthorization(this)
    }
}
