// Stand-in for the Piano Analytics SDK's request runner and visitor-id request (not served), under the names the app's inlined calls give them.
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The client's background executor. */
class PianoTaskRunner {
    val executor: Executor = Executors.newSingleThreadExecutor()
}

/** Wraps the app's callback for a request of the client. */
class CallbackListener(val callback: AsyncCallback)

/** The visitor-id request; the stand-in has no visitor id and reports nothing to the callback. */
class ListenerTask(val taskRunner: PianoTaskRunner, val listener: CallbackListener) : Runnable {
    override fun run() {}
}
