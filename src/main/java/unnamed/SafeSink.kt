/*
 * Wraps an okio Sink so that IO failures go to onError instead of being thrown. After a failed
 * write, flush or close, later writes discard their bytes, while flush and close still reach the
 * delegate.
 */
package unnamed

import java.io.IOException
import okio.Buffer as Buffer2
import okio.Timeout

public class SafeSink(
    public val delegate: Sink,
    public val onError: CancelFlagSetter,
) : Sink {
    private var hasFailed: Boolean = false

    override fun timeout(): Timeout = delegate.timeout()

    override fun write(source: Buffer2, byteCount: Long) {
        if (hasFailed) {
            // Skipping consumes the bytes the way a real write would, so the caller's buffer still
            // drains.
            source.skip(byteCount)
            return
        }
        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }
}
