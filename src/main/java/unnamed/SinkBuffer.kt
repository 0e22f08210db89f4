/*
 * Batches writes in an in-memory Buffer and passes only complete segments on to the wrapped sink
 * after each write, so a partial last segment stays buffered. flush() pushes every buffered byte
 * and then flushes the sink, and close() does the same before closing the sink. Every write method
 * checks the closed flag first and returns this SinkBuffer after emitting, except the Buffer
 * overload (no return value) and the ByteBuffer overload (returns a count).
 */
package unnamed

import java.nio.ByteBuffer

internal class SinkBuffer(
    @JvmField val sink: Sink
) : ByteSink {

    /**
     * Holds the bytes not yet handed to sink; after any write only the incomplete tail segment
     * should remain here.
     */
    @JvmField
    val buffer = Buffer()

    /**
     * Once set by close(), write, flush and emitCompleteSegments fail with IllegalStateException
     * through check(), and isOpen() returns false.
     */
    @JvmField
    var closed = false

    override fun buffer(): Buffer = buffer

    override fun timeout(): Timeout = sink.timeout()

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun write(source: ByteArray): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source, 0, source.size)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun write(byteString: ByteString): ByteSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeLong(v: Long): ByteSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        return emitCompleteSegments()
    }

    /**
     * The sink gets only bytes in full segments; when the buffer holds less than one full segment
     * the count is 0 and the sink is not touched.
     */
    fun emitCompleteSegments(): ByteSink {
        check(!closed) { "closed" }
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun writeUtf8(string: String): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeUtf8(beginIndex: Int, endIndex: Int, string: String): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(beginIndex, endIndex, string)
        return emitCompleteSegments()
    }

    /**
     * A second close() returns without doing anything.
     */
    override fun close() {
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                val bytesTowrite = buffer.size
                sink.write(buffer, bytesTowrite)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // Keeps the first failure, so if the write above threw, an exception from sink.close()
            // is dropped.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a close that failed counts as done and is not retried.
        closed = true
        if (thrown != null) throw thrown
    }

    override fun flush() {
        check(!closed) { "closed" }

        // Unlike emitCompleteSegments, this writes the partial tail segment too.
        if (buffer.size > 0) {
            val bytesTowrite = buffer.size
            sink.write(buffer, bytesTowrite)
        }
        sink.flush()
    }

    override fun isOpen(): Boolean = closed.not()

    override fun toString() = "buffer($sink)"

    /**
     * Returns the count from buffer.write, which is the number of bytes taken into the buffer, not
     * the number that reached the sink.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }
}
