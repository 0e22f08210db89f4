/*
 * Task that skips byteCount bytes of a stream's incoming data, sends a CANCEL reset for that
 * stream, and removes it from the connection's streams map.
 */
package unnamed

import java.io.IOException

internal class StreamDiscardSource(
    name: String,
    private val connection: FileStore,
    private val streamId: Int,
    private val source: Buffer2,
    private val byteCount: Int,
    inFinished: Boolean
  ) : NamedTask(name, true) {
    override fun read(): Long {
      try {
        source.skip(byteCount.toLong())
        connection.writer.sendReset(streamId, ErrorCode.CANCEL)
        // The map change holds the connection object's lock.
        synchronized(connection) {
          connection.streams.remove(streamId)
        }
      } catch (e: IOException) {
      }
      // Returns -1 in every case, including after a swallowed IOException.
      return -1L
    }
  }
