/*
 * Collects upstream into the collector, and if that yields a throwable, runs the transform on it
 * with the same collector.
 */
package unnamed

class CatchFlow<T>(
    private val upstream: DataFlow<T>,
    private val transform: suspend FlowCollector<T>.(Throwable) -> Unit
) : DataFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        FlowSupport.collectCatching(
            flow = upstream,
            collector = collector
        )?.let { transform(collector, it) }
    }
}
