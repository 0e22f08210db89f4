/*
 * Wraps a buffered source so that each chunk read is also copied into a sink buffer. The buffer is
 * closed at end of stream, and the download callback gets an abort when a read throws or when the
 * source is closed without being drained. The shared closed flag stops a later read or close from
 * reporting again once either has happened.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

internal class CloseOnEofSource(
    private val source: BufferedSource,
    private val listener: Cache.DownloadCallback,
    private val buffer: SinkBuffer
) : Source {
    private var closed = false

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        if (!closed && !HttpUtils.discard(source = this, timeout = TimeUnit.MILLISECONDS)) {
            closed = true
            listener.onAbort()
        }
        source.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                listener.onAbort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                buffer.close()
            }
            return -1
        }

        // The new bytes sit at the end of sink, so with size 120 after a 20-byte read, the copy
        // starts at offset 100.
        sink.copyTo(buffer.buffer, sink.size - bytesRead, bytesRead)
        buffer.emitCompleteSegments()
        return bytesRead
    }
}
