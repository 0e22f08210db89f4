/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = daemon
        }
    }
}
