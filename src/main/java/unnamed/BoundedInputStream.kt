/*
 * Wraps an input stream and forwards every read, skip and close to it unchanged. The only added
 * behavior is available, which reports a fixed large count until a read returns -1 and reports
 * zero after that.
 */
package unnamed

import java.io.InputStream

class BoundedInputStream(private val source: InputStream): InputStream() {
    /**
     * Starts at 2^30 (1073741824); reads never decrement it, and only a read returning -1 sets it
     * to 0.
     */
    private var remaining = 1 shl 30

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        source.close()
    }

    override fun read(): Int {
        return source.read().also { result ->
            if (result == -1) remaining = 0
        }
    }

    override fun read(b: ByteArray): Int {
        return source.read(b).also { result ->
            if (result == -1) remaining = 0
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return source.read(b, off, len).also { result ->
            if (result == -1) remaining = 0
        }
    }

    override fun skip(n: Long): Long {
        return source.skip(n)
    }
}
