/*
 * Wraps a suspend function so that each value is transformed and then emitted to the given
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendTransform(val function: suspend (Any?) -> Any?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(function(value))
    }
}
