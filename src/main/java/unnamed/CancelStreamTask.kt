/*
 * Resets one stream with a CANCEL code, then, under the connection's lock, drops that stream's
 * pending push request.
 */
package unnamed

import java.io.IOException

internal class CancelStreamTask(
    name: String,
    private val connection: FileStore,
    private val streamId: Int,
    private val requestHeaders: List<*>
) : NamedTask(name, true) {
    override fun computeDelay(): Long {
        // An IOException from the write also skips the removal and is swallowed.
        try {
            connection.frameWriter.resetStream(streamId, StreamErrorCode.CANCEL)
            synchronized(connection) {
                connection.pendingPushRequests.remove(streamId)
            }
        } catch (ignored: IOException) {
        }

        return -1
    }
}
