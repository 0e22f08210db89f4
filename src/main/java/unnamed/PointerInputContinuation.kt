/*
 * Holds the suspended state of PointerEventUtils.tryAwaitRelease between resumptions: the pointer
 * change, a reference to a result and a label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Suspension state of [PointerEventUtils.tryAwaitRelease].
 */
internal class PointerInputContinuation(
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var change: PointerInputChange? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null
    @JvmField
    var label: Int = 0

    /**
     * Stores the resume result, marks label by setting its top bit, then re-enters tryAwaitRelease
     * with null arguments and this object as the continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return PointerEventUtils.tryAwaitRelease(null, null, this)
    }
}
