package unnamed

import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that forwards only the non-null values of [dataFlow].
 *
 * @property dataFlow The source flow.
 */
class UnitFlow(
    private val dataFlow: DataFlow<Any?>
) : DataFlow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        dataFlow.collect { t ->
            if (t != null)
                // Null values are dropped, so downstream collectors only receive non-null items.
                collector.emit(t)
        }
    }
}
