/*
 * On resume, stores the incoming Result, marks its label and re-enters owner2.refreshSession with
 * itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [PurchaseManager.refreshSession].
 */
class SuspendContinuation(
    val owner2: PurchaseManager,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    lateinit var owner: PurchaseManager

    lateinit var visited: MutableSet<String>

    lateinit var result: Any

    private var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Integer.MIN_VALUE sets only the top bit, so the lower label bits keep their value.
        labelState = labelState or Integer.MIN_VALUE
        return owner2.refreshSession(this as Continuation<Any>)
    }
}
