/*
 * Hands out collector slots for a shared flow under this object's lock and takes them back.
 * allocateSlot lazily builds or doubles the slot array, scans it circularly from nextSlot for a
 * slot whose allocateLocked succeeds, and counts it in nCollectors; freeSlot undoes that and
 * resumes the continuations the slot releases. Both adjust the optional replay buffer by one only
 * after leaving the lock, and getOrCreateBuffer seeds a new buffer with the current collector
 * count so later plus-one and minus-one updates stay in step.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot2<*>> {
    /**
     * Sparse (nullable) array of slots that could be allocated
     */
    var slots: Array<S?>? = null

    /**
     * The number of allocated slots.
     */
    var nCollectors = 0

    /**
     * The next slot index to allocate.
     */
    var nextSlot = 0

    /**
     * Slot allocation requires atomic transaction.
     */
    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val buffer: IntSharedStateFlow?
        return synchronized(this) {
            // Allocation attempt
            var slots = this.slots
            if (slots == null) {
                slots = createSlotArray().also { this.slots = it }
            } else if (nCollectors >= slots.size) {
                // Growth happens only when every slot is taken; for example, size 2 with
                // nCollectors at 2 becomes size 4, and the new entries stay null until the scan
                // creates them.
                slots = slots.copyOf(2 * slots.size).also { this.slots = it }
            }
            var index = nextSlot
            var slot: S
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                // A slot whose allocateLocked returns false is passed over; index already points
                // past the chosen slot, so nextSlot resumes right after it.
                if ((slot as AbstractSharedFlowSlot2<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            nextSlot = index
            nCollectors++
            buffer = replayBuffer
            slot
        }.also {
            // Modification after exit from synchronized section
            buffer?.increment(1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val buffer: IntSharedStateFlow?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            nCollectors--
            buffer = replayBuffer
            // Reset the allocation index when all collectors are gone
            if (nCollectors == 0) nextSlot = 0
            resumes = (slot as AbstractSharedFlowSlot2<Any>).freeLocked(this)
        }

        // Resume the continuations released by the slot outside the lock.
        for (co in resumes) {
            co?.resumeWith(Result.success(Unit))
        }

        // Then decrement the active count
        buffer?.increment(-1)
    }

    fun getOrCreateBuffer(): IntSharedStateFlow {
        return synchronized(this) {
            replayBuffer ?: IntSharedStateFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.setReplay(nCollectors)
                replayBuffer = it
            }
        }
    }

    var replayBuffer: IntSharedStateFlow? = null

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>
}
