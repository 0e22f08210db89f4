/*
 * Runs the producer block against the collector's channel, then fails if the block returned
 * without closing that channel for sending. fuse rebuilds the flow with a new context, capacity or
 * overflow policy and the same block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallbackFlow<T>(
    private val block: suspend ScopedChannel<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(block, context, capacity, onBufferOverflow) {
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ) =
        CallbackFlow(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(collector: ScopedChannel<in T>) {
        collector.block()
        // An open channel here means the block finished without closing it, so collection throws
        // instead of ending quietly.
        if (!collector.isClosedForSend()) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }
}
