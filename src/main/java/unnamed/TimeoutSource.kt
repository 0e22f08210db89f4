/*
 * Wraps a RawSource so that every read and the close run inside the AsyncTimeout's withTimeout,
 * and exposes that same timeout.
 */
package unnamed

class TimeoutSource(
    private val timeout: AsyncTimeout,
    private val source: RawSource,
) : Source {
    override fun read(sink: Buffer2, byteCount: Long): Long =
        timeout.withTimeout { source.read(sink, byteCount) }

    override fun close() {
        timeout.withTimeout {
            source.close()
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
