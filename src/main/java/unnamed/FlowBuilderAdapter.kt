package unnamed

/**
 * A [Flow] whose elements are emitted by the given block.
 */
internal class FlowBuilderAdapter<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>() {

    /**
     * The block runs again for each collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.block()
    }
}
