package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * There is one slot per entry, SEGMENT_SIZE wide to match maxSlots, so an index must stay
     * below SEGMENT_SIZE.
     */
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    override val maxSlots: Int
        get() = SEGMENT_SIZE

    // Marks the slot as cancelled, then lets the segment account for the cleaned slot.
    override fun onCancellation(index: Int, context: CoroutineContext) {
        slots.set(index, CANCELLED)
        onSlotCleaned()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
