package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SkipFirstCollector<T>(
    private val emissions: Ref.IntRef,
    private val collector: FlowCollector<T>,
    private val values: Any?
) : FlowCollector<T> {

    /**
     * The shared counter is incremented on every emission, whichever branch runs.
     */
    override suspend fun emit(value: T) {
        // Values are passed straight through only while the counter stays below one
        if (++emissions.element < 1) {
            collector.emit(value)
            return
        }
        // Other values are combined with the captured values before reaching the downstream
        // collector.
        emitWithValues(collector, value, values)
    }
}
