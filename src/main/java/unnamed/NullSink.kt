package unnamed

import okio.Buffer
import okio.Timeout

/**
 * Sink that discards everything written to it.
 */
class NullSink : Sink {
    /**
     * The bytes are consumed from the source, so it drains as if they were written.
     */
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    /**
     * Never times out, since nothing waits on any output.
     */
    override fun timeout() = Timeout.NONE

    override fun close() {}
}
