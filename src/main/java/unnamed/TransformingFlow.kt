/*
 * Forwards the upstream to the collector, then runs the transform once with a null cause, through
 * a wrapper bound to the current coroutine context.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class TransformingFlow<T>(
    val upstream: SourceFlow<T>,
    val transform: suspend DataCollector<T>.(Throwable?) -> Unit
) : DataFlow<T> {
    override suspend fun collect(collector: DataCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // The action sees the failure before it is rethrown
            invokeCompletionAction(ExceptionWrapper2(e), transform, e)
            throw e
        }
        val safeCollector = ContextCollector(collector, coroutineContext)
        try {
            safeCollector.transform(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
