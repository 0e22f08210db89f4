/*
 * Adapts a ByteBuffer to an okio Source that hands out the remaining bytes in chunks no larger
 * than each requested count.
 */
package unnamed

import java.nio.ByteBuffer
import okio.Buffer as Buffer2
import okio.Source
import okio.Timeout

class ByteBufferSource2(buffer: ByteBuffer) : Source {
    val buffer = buffer.slice()
    val limit = this.buffer.capacity()

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (buffer.position() == limit) return -1
        // Capping the limit at position plus byteCount bounds the write, so position 10, count 5
        // and capacity 12 give limit 12.
        buffer.limit((buffer.position() + byteCount).toInt().coerceAtMost(limit))
        return sink.write(buffer).toLong()
    }

    override fun close() {}

    override fun timeout() = Timeout.NONE
}
