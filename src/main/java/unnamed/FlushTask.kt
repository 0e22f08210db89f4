/*
 * Flushes one range of the store's writer, passing any IOException to the store's onError instead
 * of throwing.
 */
package unnamed

import java.io.IOException

class FlushTask(name: String, val sink: FileStore, val offset: Int, val length: Int) : NamedTask(name, true) {
    override fun runOnce(): Long {
        try {
            sink.writer.flush(offset, length, true)
        } catch (e: IOException) {
            sink.onError(e)
        }
        return -1L
    }
}
