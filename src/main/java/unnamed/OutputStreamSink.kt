/*
 * Adapts a java.io.OutputStream to the Sink interface by draining the source Buffer one segment at
 * a time. flush and close go straight to the stream. The timeout is checked only before each
 * segment write, not during a blocking write.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout,
) : Sink {
    override fun timeout(): Timeout = timeout

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        // Requires byteCount to fit within source.size, so the head segment is never missing while
        // bytes remain to be written.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remainingByteCount = byteCount
        while (remainingByteCount > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies no more than the head segment holds. For example, with byteCount 10000 and a
            // head holding 8192 readable bytes, the first pass writes 8192 bytes and the next pass
            // writes 1808 bytes from the following segment.
            val toCopy = minOf(remainingByteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remainingByteCount -= toCopy
            source.size -= toCopy.toLong()

            // A drained segment is unlinked and returned to the pool, so the next pass starts at
            // the new head.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun toString(): String = "sink($out)"
}
