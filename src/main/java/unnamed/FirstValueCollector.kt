/*
 * Stores the first value a flow emits in a shared Ref, then throws AbortFlowException to stop
 * collecting.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class FirstValueCollector(private val result: Ref.ObjectRef<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        // Passing this collector marks it as the owner of the abort.
        throw AbortFlowException(this)
    }
}
