/*
 * Passes bytes through from the wrapped source while rewriting a small field after each occurrence
 * of a fixed four-byte marker. Incoming data is staged in a private buffer that requireBytes fills
 * from upstream. read then copies the staged bytes to the sink up to and including each marker.
 * Where the value that follows is below 2, it writes 10 in its place.
 */
package unnamed

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex

internal class BufferedMarkerStripper(
    source: BufferedSource
) : ForwardingSource(source) {

    private val buffer = Buffer()

    companion object {
        private val marker = "0021F904".decodeHex()
    }

    /**
     * Tops the staging buffer up to byteCount bytes by reading only the shortfall from upstream;
     * false means upstream returned fewer bytes than asked.
     */
    private fun requireBytes(byteCount: Long): Boolean {
        if (buffer.size >= byteCount) return true
        val missing = byteCount - buffer.size
        return super.read(buffer, missing) == missing
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        requireBytes(byteCount)

        // An empty staging buffer after the refill means upstream had nothing more, so this
        // returns -1; a zero-byte request returns 0 instead.
        if (buffer.size == 0L) return if (byteCount != 0L) -1L else 0L

        var bytesRead = 0L
        do {
            var matchIndex = -1L
            do {
                // Scans for the marker's first byte after the previous candidate, retrying until
                // all four marker bytes match there or no candidate remains.
                matchIndex = buffer.indexOf(marker[0], fromIndex = matchIndex + 1, toIndex = Long.MAX_VALUE)
            } while (matchIndex != -1L && (!requireBytes(marker.size.toLong()) || !buffer.rangeEquals(matchIndex, marker)))

            if (matchIndex != -1L) {
                // Moves everything up to and including the marker to the sink, so the buffer now
                // starts with the bytes that follow the marker.
                bytesRead += buffer.read(sink, matchIndex + 4).coerceAtLeast(0L)

                // A frame delay below 2 is replaced by a delay of 10.
                if (requireBytes(5) && buffer[4] == 0.toByte()) {
                    // Bytes 1 and 2 form a little-endian value, and byte 4 must be zero. For
                    // example, bytes 0x01, 0x00 give 1, which is below 2, so 0x0A, 0x00 are
                    // written instead. Byte 0 is copied unchanged, and the three original bytes
                    // are skipped.
                    val delay = (buffer[2].toUByte().toInt() shl 8) or buffer[1].toUByte().toInt()
                    if (delay < 2) {
                        sink.writeByte(buffer[0].toInt())
                        sink.writeByte(10)
                        sink.writeByte(0)
                        buffer.skip(3)
                    }
                }
            } else {
                if (bytesRead < byteCount) {
                    bytesRead += buffer.read(sink, byteCount - bytesRead).coerceAtLeast(0L)
                }
                // With no further marker, the rest up to byteCount is copied and the loop ends.
                return if (bytesRead == 0L) -1L else bytesRead
            }
        } while (true)
    }
}
