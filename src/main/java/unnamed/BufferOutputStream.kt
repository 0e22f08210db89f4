/*
 * Adapts a SegmentBuffer to java.io.OutputStream by passing single bytes and array slices straight
 * to the sink.
 */
package unnamed

import java.io.OutputStream

internal class BufferOutputStream(
    val sink: SegmentBuffer
) : OutputStream() {
    /**
     * Closing and flushing do nothing to the sink.
     */
    override fun close() {}

    override fun flush() {}

    override fun toString(): String = "$sink.outputStream()"

    override fun write(b: Int) {
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        sink.write(data, offset, length)
    }
}
