/*
 * Lets a scheduled future be cancelled through the Disposable interface.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

class DisposableFutureHandle(
    private val future: ScheduledFuture<*>,
) : Disposable {
    override fun dispose() {
        // Passing false lets a run already in progress finish without interruption.
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
