package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

/**
 * Segment of SEGMENT_SIZE channel cells; the channel must be non-null wherever a cell is cleaned
 * or reported.
 */
internal class ChannelSegment2<E>(id: Long, prev: ChannelSegment2<E>?, @JvmField val channel: Channel<E>?, pointers: Int) : ChannelSegment<ChannelSegment2<E>>(id, prev, pointers) {
    // Each cell uses two entries: the element at `index * 2` and its state at `index * 2 + 1`.
    @JvmField
    val cells = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)

    override val numberOfSlots: Int get() = ChannelConstants.SEGMENT_SIZE

    internal fun setElement(index: Int, value: Any?) {
        cells[index * 2] = value
    }

    internal fun getState(index: Int): Any? = cells[index * 2 + 1]


    internal fun setState(index: Int, state: AngleBracketWrapper) {
        cells[index * 2 + 1] = state
    }

    // Cleans the element slot in the segment.
    // Indices at or above the segment size refer to the same cell, for which the
    // `onUndeliveredElement` handler has to be invoked.
    override fun cleanSlot(index: Int, context: CoroutineContext) {
        // Index SEGMENT_SIZE + 3 addresses cell 3 and also requests the undelivered-element
        // handler.
        val isLast = (index >= ChannelConstants.SEGMENT_SIZE)

        val realIndex = if (isLast) index - ChannelConstants.SEGMENT_SIZE else index

        // Read the element before the slot is cleaned, so it can be handed to the handler
        @Suppress("UNCHECKED_CAST")
        val value = cells[realIndex * 2] as E

        // Update the cell state correspondingly
        while (true) {
            val state = getState(realIndex)

            when {
                state is Renderer || state is WaiterEbHolder -> {
                    // Update the cell state depending on whether the index was the last one.
                    val updCellState = if (isLast) ChannelConstants.Corrupted else ChannelConstants.Vulnerable
                    // A failed CAS means another thread changed the state; the loop rereads it.
                    if (compareAndSetState(realIndex, state, updCellState)) {
                        // Clean the element slot to reduce memory consumption
                        setElement(realIndex, null)
                        // The channel is told of the cleaned cell only when the handler is not
                        // invoked.
                        releaseSlot(realIndex, !isLast)
                        // Invoke `onUndeliveredElement` handler if needed
                        if (isLast) {
                            channel!!.onUndeliveredElement?.callUndeliveredElement(value, context)
                        }
                        return
                    }
                }

                // The cell is already in a cleaned state, so only the element is dropped and the
                // slot is not released again.
                state == ChannelConstants.Vulnerable || state == ChannelConstants.Corrupted -> {
                    setElement(realIndex, null)
                    if (isLast) {
                        channel!!.onUndeliveredElement?.callUndeliveredElement(value, context)
                    }
                    return
                }

                // The state is about to change, so try again
                state == ChannelConstants.Pending || state == ChannelConstants.Transitioning -> continue

                // These states leave nothing for this cleaning to do.
                state == ChannelConstants.Invoked || state == ChannelConstants.Ablation -> {
                    return
                }
                state == ChannelConstants.Resumed -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    // Optionally reports the cleaned cell to the channel, then releases the slot.
    fun releaseSlot(index: Int, stateUpdatePerformed: Boolean) {
        if (stateUpdatePerformed) {
            // Global cell number: for example, segment 2 and index 5 give 2 * SEGMENT_SIZE + 5.
            val cellId = id * ChannelConstants.SEGMENT_SIZE + index
            channel!!.onSlotCleaned(cellId)
        }
        incrementPointers()
    }


    internal fun compareAndSetState(index: Int, expect: Any?, update: Any?): Boolean =
        cells.compareAndSet(index * 2 + 1, expect, update)

}
