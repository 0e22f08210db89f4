@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Emits [value] to [downstream], then aborts the flow owned by [owner].
 */
suspend fun <T> emitThenAbort(
    downstream: DataFlowCollector<T>,
    value: T,
    owner: Any
) {
    // The value is delivered before the abort exception, which stops only the flow owned by owner.
    downstream.emit(value)
    throw AbortFlowException(owner)
}
