package unnamed

import java.io.IOException
import okio.Buffer as Buffer2
import okio.Source

class FixedLengthSource(
    delegate: Source,
    private val expectedBytes: Long,
    private val limited: Boolean
) : ForwardingSource(delegate) {

    private var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        val toRead: Long
        // Once past the expected length, reads of zero bytes let the length check below throw.
        if (bytesRead > expectedBytes) {
            // Already read past the expected length; request no more bytes from the delegate.
            toRead = 0L
        } else if (limited) {
            // If the content should be limited, we should stop any read over the expected limit.
            // We also should not try to read more than the remaining number of bytes.
            val remaining = expectedBytes - bytesRead
            // Already exhausted
            if (remaining == 0L) {
                return -1L
            }

            // Example: with 100 expected and 90 read, a request for 64 reads at most 10.
            toRead = minOf(byteCount, remaining)
        } else {
            // If the content will not be limited, we should only stop when we exhaust the delegate
            // showing there is no more data to read.
            toRead = byteCount
        }

        val read = super.read(sink, toRead)
        if (read != -1L) {
            bytesRead += read
        }
        // Throws when the delegate ends early or more bytes arrive than expected.
        if ((bytesRead < expectedBytes && read == -1L) || bytesRead > expectedBytes) {
            if (read > 0 && bytesRead > expectedBytes) {
                // Let's remove the "tail" bytes before we fail it
                val keep = sink.size - (bytesRead - expectedBytes)
                val jumping = Buffer2()
                // Moving everything out and writing back only keep bytes drops the excess tail.
                jumping.writeAll(sink)
                sink.write(jumping, keep)
                jumping.clear()
            }
            throw IOException("expected $expectedBytes bytes but got $bytesRead")
        }

        return read
    }
}
