/*
 * Cancels a pushed stream: it first reports the response headers to the push observer, then resets
 * the stream with CANCEL and drops its id from the pending push requests.
 */
package unnamed

import java.io.IOException

/**
 * Task that resets a stream and forgets it.
 */
class StreamCancelTask(name: String?,
                       private val fileStore: FileStore,
                       private val streamId: Int,
                       private val responseHeaders: List<*>,
                       private val last: Boolean) : NamedTask(name, true) {

    override fun cancelStream(): Long {
        fileStore.pushObserver.onHeaders(streamId, responseHeaders, last)
        // If resetStream throws an IOException, the id stays in currentPushRequests.
        try {
            fileStore.writer.resetStream(streamId, ErrorCode.CANCEL)
            // Forget the stream.
            synchronized(fileStore) {
                fileStore.currentPushRequests.remove(streamId)
            }
        } catch (ignored: IOException) {
            // Ignore cancel errors.
        }
        return -1L
    }
}
