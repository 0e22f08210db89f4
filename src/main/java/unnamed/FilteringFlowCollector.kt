/*
 * Forwards each value downstream while the predicate accepts it; the first rejected value ends
 * collection by throwing AbortFlowException that carries this collector as its owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FilteringFlowCollector(
    @JvmField val predicate: suspend (Any?) -> Boolean,
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            downstream.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}
