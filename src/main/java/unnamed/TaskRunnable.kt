/*
 * Drains a TaskScheduler as a Runnable: it takes tasks one at a time under the scheduler's lock,
 * runs each through TaskScheduler.runTask, and returns once takeNextTask yields null. When the
 * scheduler logger allows FINE, it logs each task's start and its run time.
 */
package unnamed

import java.util.logging.Level

class TaskRunnable(
    val taskQueue: TaskScheduler
) : Runnable {
    override fun run() {
        while (true) {
            val todo = synchronized(taskQueue) { taskQueue.takeNextTask() } ?: return
            // Throws NullPointerException if a task has no group.
            val group = todo.group!!
            var runStarted: Long = -1L
            val pre = taskQueue

            // Checked once per task; runStarted keeps -1 unless logging is on, and it is read only
            // under that same flag.
            val isLoggable = TaskScheduler.logger.isLoggable(Level.FINE)

            if (isLoggable) {
                runStarted = System.nanoTime()
                LogFormatter.log(todo, group, "starting")
            }
            var completedNormally = false
            try {
                try {
                    TaskScheduler.runTask(pre, todo)
                } catch (e: Throwable) {
                    // Hand the runner back to the executor before the failure propagates
                    pre.executor.execute(this)
                    throw e
                }
                completedNormally = true
            } finally {
                if (isLoggable) {
                    val finished = System.nanoTime()
                    // completedNormally is set only after runTask returns, so a task that throws
                    // is logged as failed along with its elapsed time.
                    if (completedNormally) {
                        LogFormatter.log(todo, group, "finished run in " + LogFormatter.formatDuration(finished - runStarted))
                    } else {
                        LogFormatter.log(todo, group, "failed a run in " + LogFormatter.formatDuration(finished - runStarted))
                    }
                }
            }
        }
    }
}
