/*
 * Small helpers: a parallelism precondition of at least 1, channel cancellation with a cause, and
 * a nullable JSON string read.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellationException as createCancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import org.json.JSONObject

public fun checkParallelism(parallelism: Int) : Unit {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

@PublishedApi
internal fun ReceiveChannel<*>.cancelChannel(e: Throwable?) {
    // A cause that is already a CancellationException is passed on as is; any other cause, or
    // null, is wrapped in a new one.
    this.cancel(e as? CancellationException ?: createCancellationException("Channel was consumed, consumer had failed", e))
}

public fun JSONObject.optStringOrNull(key: String): String? {
    return if (!isNull(key)) optString(key, null) else null
}
