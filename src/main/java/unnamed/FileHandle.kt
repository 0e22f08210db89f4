package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min

/**
 * Cleanup runs once, when the handle is closed and no source is still open.
 */
abstract class FileHandle : Closeable {
  val lock = ReentrantLock()
  var closed = false
  var openStreamCount = 0

  /**
   * Releases resources held by this handle. Invoking this method while streams are
   * still open will defer cleanup until those streams are closed.
   */
  @Throws(IOException::class)
  override fun close() {
    lock.withLock {
      // Closing twice is a no-op.
      if (closed) return

      closed = true
      // Open sources defer doClose; the last source to close runs it instead.
      if (openStreamCount != 0) return
    }

    // doClose runs outside the lock, so I/O never holds it.
    doClose()
  }

  @Throws(IOException::class)
  abstract fun doClose()

  /**
   * Returns the size of the file in bytes.
   *
   * @throws java.io.IOException if an I/O error occurs
   */
  @Throws(IOException::class)
  fun size(): Long {
    lock.withLock {
      check(!closed) { "closed" }
    }

    return sizeInternal()
  }

  @Throws(IOException::class)
  abstract fun sizeInternal(): Long

  /**
   * Returns a new source which reads data from this file handle starting at `fileOffset`.
   * The returned source must be closed when it is no longer in use.
   *
   * @throws java.io.IOException if an I/O error occurs
   */
  @Throws(IOException::class)
  fun source(fileOffset: Long): FileHandleSource {
    lock.withLock {
      check(!closed) { "closed" }

      // Counted under the lock so a concurrent close cannot miss this source.
      openStreamCount++
    }

    return FileHandleSource(this, fileOffset)
  }

  @Throws(IOException::class)
  abstract fun read(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int

  class FileHandleSource(
      val fileHandle: FileHandle,
      fileOffset: Long
  ) : Source {

    var position = fileOffset
    var closed = false

    override fun timeout() = Timeout.NONE

    @Throws(IOException::class)
    override fun close() {
      if (closed) return
      closed = true

      fileHandle.lock.withLock {
        val result = --fileHandle.openStreamCount
        // Only the final source after the handle closed triggers cleanup.
        if (result != 0 || !fileHandle.closed) return
      }

      fileHandle.doClose()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
      check(!closed) { "closed" }

      val result = read(sink, position, byteCount)
      // Position stays put at end of file, so later reads retry the same offset.
      if (result != -1L) position += result
      return result
    }

    // Returns the number of bytes read, or -1 if nothing could be read at all.
    private fun read(sink: Buffer, offset: Long, byteCount: Long): Long {
      if (byteCount < 0)
        throw IllegalArgumentException("byteCount < 0: $byteCount")

      var remainingSkipBytes = offset
      val end = remainingSkipBytes + byteCount

      // Loops until byteCount bytes arrive or the file ends; e.g. offset 100, count 20000 reads
      // through 20100.
      while (remainingSkipBytes < end) {
        val tail = sink.writableSegment(1)
        val writeOffset = tail.limit
        // Caps each chunk at the room left in an 8192-byte segment.
        val chunkSize = min(end - remainingSkipBytes, 8192L - writeOffset).toInt()
        val readBytesCount = fileHandle.read(remainingSkipBytes, tail.data, writeOffset, chunkSize)

        if (readBytesCount == -1) {
          // An empty tail segment left by this call is removed and recycled.
          if (tail.pos == tail.limit) {
            sink.head = tail.pop()
            SegmentPool.recycle(tail)
          }
          // End of file before any byte read returns -1; after some bytes it returns the partial
          // count.
          if (offset == remainingSkipBytes) return -1L
          break
        }

        tail.limit += readBytesCount
        remainingSkipBytes += readBytesCount
        sink.size += readBytesCount
      }

      return remainingSkipBytes - offset
    }
  }
}
