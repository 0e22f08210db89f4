package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A wrapper of a [MutableSharedFlow] to expose only the required functions.
 */
class FlowWrapper<T>(private val source: MutableSharedFlow<T>) : SharedDataFlow<T>, DataFlow<T>, FusibleDataFlow<T> {

    /**
     * Collection is forwarded straight to the underlying flow; the wrapper only hides emitting
     * functions.
     */
    override suspend fun collect(collector: FlowCollector<T>) = source.collect(collector)

    /**
     * Fusion is delegated so buffering or context changes on this wrapper behave as on shared
     * flows.
     */
    override fun buffered(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): DataFlow<T> {
        return SharedFlowFusion.fuse(this, context, capacity, onBufferOverflow)
    }
}
