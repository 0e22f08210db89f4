/*
 * Cancellation handler that cancels its scheduled future with cancel(false), so a task that is
 * already running is not interrupted.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

class CancelFutureOnCancel(private val future: ScheduledFuture<*>) : CancellationHandler {
    override fun onCancel(cause: Throwable?) { future.cancel(false) }
    override fun toString() = "CancelFutureOnCancel[$future]"
}
