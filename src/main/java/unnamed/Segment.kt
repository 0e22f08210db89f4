/*
 * Holds a fixed-size byte buffer as a node of a circular doubly linked list, with readable bytes
 * from pos up to limit. Owning segments get a fresh array of SEGMENT_SIZE; those from the second
 * constructor reuse another's array, are not owners, and writeTo refuses them as sinks. sharedCopy
 * marks both the source and the copy shared, so neither compacts the common array in writeTo.
 */
package unnamed

import kotlin.jvm.JvmField

class Segment {
    @JvmField val data: ByteArray
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    @JvmField var shared: Boolean = false
    @JvmField val owner: Boolean
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    constructor() {
        data = ByteArray(SEGMENT_SIZE)
        owner = true
        shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean,
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        owner = false
    }

    fun pop(): Segment? {
        // If this is the only node, next points back to itself and null is returned.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts the segment right after this one; this must already be in a ring so next is not
     * null.
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    fun sharedCopy(): Segment {
        shared = true
        return Segment(
            data = data,
            pos = pos,
            limit = limit,
            shared = true,
        )
    }

    @Suppress("NAME_SHADOWING")
    fun writeTo(
        sink: Segment,
        byteCount: Int,
    ) {
        if (!sink.owner) throw IllegalStateException("only owner can write")

        // Example: pos 4000, limit 8000, writing 1000 exceeds 8192, but the 5000 unread-plus-new
        // bytes fit, so data is shifted to 0 (limit 4000) and the write ends at limit 5000.
        if (sink.limit + byteCount > SEGMENT_SIZE) {
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > SEGMENT_SIZE) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        this.data.copyInto(
            destination = sink.data,
            destinationOffset = sink.limit,
            startIndex = pos,
            endIndex = pos + byteCount,
        )

        sink.limit += byteCount
        // Advancing the source pos marks the copied bytes as consumed.
        pos += byteCount
    }

    companion object {
        const val SEGMENT_SIZE = 8192
    }
}
