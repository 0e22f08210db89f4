/*
 * Holds the suspension state of ValueProcessor.Step.process; on resume it stores the result, sets
 * the sign bit of label and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation resuming [ValueProcessor.Step.process].
 */
class ProcessContinuation(
    val owner: ValueProcessor.Step,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var arg: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.process(null, this)
    }

}
