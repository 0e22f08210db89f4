/*
 * Wraps an okio Source and forwards reads, closing and the timeout to the delegate. Subclasses can
 * override read and close to inspect or change data. The timeout and toString stay final and
 * always reflect the delegate.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

abstract class ForwardingSource(
    @JvmField
    val delegate: Source,
) : Source {

    final override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    final override fun toString(): String {
        return javaClass.simpleName + "(" + delegate + ")"
    }
}
