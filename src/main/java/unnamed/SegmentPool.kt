package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 *
 * This pool is a thread-safe concurrent lock-free collection of segments. Perfect reuse is not a
 * requirement: it's acceptable for the pool to forget segments.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool in each stripe.  */
    const val MAX_SIZE = 64 * 1024

    /**
     * Sentinel value marking a stripe whose list is currently held by a thread.
     */
    val EMPTY = Segment(ByteArray(0), 0, 0, false)

    /**
     * Number of stripes; a power of two so that a thread id can be masked to pick one.
     */
    private val STRIPE_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** One LIFO list of idle segments per stripe; the head's limit holds the stripe's pooled byte count. */
    private val pool: Array<AtomicReference<Segment?>> = Array(STRIPE_COUNT) { AtomicReference<Segment?>() }

    /** Puts [segment] back into this thread's stripe unless it is shared, the stripe is busy or full. */
    @JvmStatic
    fun recycle(segment: Segment) {
        // Only unlinked segments may enter the pool.
        require(segment.next == null && segment.prev == null)
        // Shared segments are never pooled, since others may still read their bytes.
        if (segment.shared) return
        // The mask picks a stripe because STRIPE_COUNT is a power of two.
        val hashBucket = (Thread.currentThread().id and (STRIPE_COUNT - 1).toLong()).toInt()
        val firstRef = pool[hashBucket]
        // Swapping in EMPTY claims the stripe; other threads then skip it until it is set back.
        val first = firstRef.getAndSet(EMPTY)
        if (first === EMPTY) return // Another thread holds this stripe; drop the segment.
        // An empty stripe counts as zero bytes.
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) {
            firstRef.set(first) // Stripe is full; put the list back and drop the segment.
            return
        }
        segment.next = first
        segment.pos = 0
        // The head's limit holds the stripe total, 8192 per segment; eight segments reach 65536
        // and fill it.
        segment.limit = firstLimit + 8192
        firstRef.set(segment)
    }

    /** Returns a segment from this thread's stripe, or a new one if the stripe is empty or busy.  */
    @JvmStatic
    fun take(): Segment {
        val hashBucket = (Thread.currentThread().id and (STRIPE_COUNT - 1).toLong()).toInt()
        val firstRef = pool[hashBucket]
        val first = firstRef.getAndSet(EMPTY)
        return if (first === EMPTY) {
            Segment() // We didn't acquire the pooled segment. Allocate a new one.
        } else if (first == null) {
            firstRef.set(null) // We acquired the empty segment list but no segments. Put it back!
            Segment()
        } else {
            // Storing the rest of the list releases the stripe.
            firstRef.set(first.next)
            first.next = null
            // Clears the byte count the head was carrying.
            first.limit = 0
            first
        }
    }
}
