/*
 * Static close helper: a null closeable is skipped and an IOException is swallowed, but other
 * exceptions still propagate.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

/** Stream helpers for the file readers. */
object StreamUtils {
    /** Closes [closeable], ignoring a failure to close (the data were already read or written). */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
