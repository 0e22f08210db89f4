/*
 * Reads ahead from an upstream buffered source without consuming it, copying from the shared
 * buffer at a private offset.
 */
package unnamed

import kotlin.math.min

class PeekSource internal constructor(
  private val upstream: BufferedSource
) : Source {
  private val buffer: Buffer2
  private var expectedSegment: Segment? = null
  private var expectedPos = 0
  private var closed: Boolean = false
  private var pos = 0L

  init {
    buffer = upstream.getBuffer()
    expectedSegment = buffer.head
    expectedPos = expectedSegment?.pos ?: -1
  }

  override fun timeout() = upstream.timeout()

  override fun read(sink: Buffer2, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }

    val expectedSegment = this.expectedSegment
    val segment = buffer.head
    // If upstream consumed data, its head segment or that segment's position no longer matches the
    // snapshot, and reading fails.
    check(expectedSegment == null || expectedSegment === segment && expectedPos == buffer.head?.pos) {
      "Peek source is invalid because upstream source was used"
    }

    if (byteCount == 0L) return 0L
    // Needs at least pos + 1 bytes buffered upstream. If they cannot be supplied, this returns -1
    // as end of data.
    if (!upstream.request(pos + 1)) return -1L

    if (expectedSegment == null && buffer.head != null) {
      this.expectedSegment = buffer.head!!
      expectedPos = buffer.head!!.pos
    }

    // Example: with 10 bytes buffered, pos 4 and a request for 100 bytes, 6 bytes are copied and
    // pos becomes 10.
    val toCopy = min(byteCount, buffer.size - pos)
    buffer.copyTo(sink, pos, toCopy)
    pos += toCopy
    return toCopy
  }

  override fun close() {
    closed = true
  }
}
