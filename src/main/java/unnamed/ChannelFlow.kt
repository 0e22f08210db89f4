/*
 * Base for flows that produce values through a channel: collecting launches a producer coroutine
 * that runs collectTo and re-emits whatever it sends. buffered merges a new context, capacity and
 * overflow policy into the current ones and asks the subclass for a copy through changeContext. It
 * returns the same instance when nothing changes, and the three fields are fixed at construction.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmField

internal abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : BufferedFlow<T> {
    abstract suspend fun collectTo(scope: ScopedChannel<T>)

    abstract fun changeContext(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    open fun getChannel(): DataFlow<T>?
    = null

    /**
     * Extra text shown by [toString], or null.
     */
    open fun describe(): String?
    = null

    /**
     * coroutineScope keeps collect suspended until the producer child finishes, and emitAll drains
     * its channel into the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope {
            collector.emitAll(produceIn(this))
        }
    }

    open fun produceIn(scope: ScopeProvider): SendChannel2<T> {
        // capacity -3 (no channel requested) becomes -2 for the producer
        val channelCapacity = if (capacity == -3) -2 else capacity
        val start = CoroutineStart.ATOMIC
        val block: suspend ScopedChannel<T>.() -> Unit = { collectTo(this) }
        val channel = ChannelFactory.createChannel(channelCapacity, onBufferOverflow)
        // The producer runs in the caller's scope combined with this flow's context, and the
        // coroutine itself is returned as the channel.
        val coroutine = ProducerCoroutine<T>(scope.combine(context), channel)
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

    final override fun buffered(context: CoroutineContext,
                 capacity: Int,
                 onBufferOverflow: BufferOverflow
    ): DataFlow<T> {
        // Elements of this flow's context override same-keyed elements of the new one.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        val previousOverflow = this.onBufferOverflow
        val previousCapacity = this.capacity
        // Only a suspending request merges capacities, and it keeps the previous overflow policy.
        // For example, 10 then 20 gives 30, and a default previous capacity gives way to the new
        // one. Any other policy replaces both capacity and policy as given.
        if (newOverflow == BufferOverflow.SUSPEND) {
            // -3: no channel requested, -2: default buffer
            if (previousCapacity != -3) {
                if (newCapacity != -3) {
                    if (previousCapacity != -2) {
                        if (newCapacity != -2) {
                            newCapacity += previousCapacity
                            // an overflowing sum means unlimited
                            if (newCapacity < 0) newCapacity = Int.MAX_VALUE
                        } else {
                            newCapacity = previousCapacity
                        }
                    }
                } else {
                    newCapacity = previousCapacity
                }
            }
            newOverflow = previousOverflow
        }
        if (newContext == this.context && newCapacity == previousCapacity && newOverflow == previousOverflow) {
            return this
        }
        return changeContext(newContext, newCapacity, newOverflow)
    }

    /**
     * Default settings are left out, so a flow with only capacity 64 prints as Name[capacity=64]
     * when describe returns null.
     */
    override fun toString(): String =
        "${this.javaClass.simpleName}[${(listOfNotNull(describe(),
            context.takeIf({ ctx -> ctx != EmptyCoroutineContext }) ?.let { ctx -> "context=$ctx" },
            capacity.takeIf({ cap -> cap != -3 }) ?.let { cap -> "capacity=$cap" },
            onBufferOverflow.takeIf({ bufferOverflow -> bufferOverflow != BufferOverflow.SUSPEND }) ?.let { bufferOverflow -> "onBufferOverflow=$bufferOverflow" })).joinToString(", ")}]"
}
