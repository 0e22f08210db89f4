/*
 * Wraps a collector so that each value goes to downstream through NumberConverter.callInContext,
 * using the stored context and an element count computed once.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ContextPreservingCollector<in T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {

    private val contextState: Any = ThreadContextUtils.countElements(context)

    private val collector: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        NumberConverter.callInContext(context, value, contextState, collector)
    }
}
