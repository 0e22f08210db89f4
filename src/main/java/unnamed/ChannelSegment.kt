/*
 * Tracks pointers and cleaned slots in one atomic Int, so a segment is reclaimable in one read:
 * the value equals segmentSize, meaning no pointers and all slots cleaned, and next is set.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.loop

// The bits from this shift upwards count pointers, the lower bits count cleaned slots
private const val POINTERS_SHIFT = 16

abstract class ChannelSegment<S: ChannelSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : LinkedListNode<S>(prev), StateMarker {
    
    abstract val segmentSize: Int

    abstract fun handleSlot(index: Int, context: CoroutineContext)

  
    private val cleanedAndPointers = atomic(pointers shl POINTERS_SHIFT)
    override val isReclaimable: Boolean get() = cleanedAndPointers.value == segmentSize && next != null

    
    fun tryDecrementPointers(): Boolean {
        val newValue = cleanedAndPointers.addAndGet(-1 shl POINTERS_SHIFT)
        // E.g. size 32 with one pointer starts at 65536; after 32 cleans and this decrement the
        // value is 32, so this returns true.
        return newValue == segmentSize && next != null
    }

    
    fun incrementPointers() {
        val newValue = cleanedAndPointers.incrementAndGet()
        // Adds one cleaned slot and removes the segment once the packed value equals segmentSize.
        if (newValue == segmentSize) remove()
    }

    
    fun tryIncrementPointers(): Boolean {
        cleanedAndPointers.loop { curState ->
            if (curState == segmentSize && next != null) return false
            // Refuses a segment already reclaimable, retrying the CAS on contention.
            if (cleanedAndPointers.compareAndSet(curState, curState + (1 shl POINTERS_SHIFT))) return true
        }
    }
}
