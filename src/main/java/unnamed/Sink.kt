package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Buffer
import okio.Timeout

/**
 * A receiver of data.
 */
interface Sink : Closeable, Flushable {

    /**
     * Writes `byteCount` bytes from `source` to this sink.
     */
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    /**
     * Flushing may throw IOException, as may writing and closing.
     */
    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    override fun close()

    /**
     * Returns the timeout of this sink.
     */
    fun timeout(): Timeout
}
