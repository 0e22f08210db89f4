/*
 * Builds scheduler log text: a line naming the queue and task, logged at fine level, and
 * nanosecond durations rounded to whole s, ms or µs.
 */
package unnamed

internal fun logTaggedMessage(task: NamedTask, queue: TaskQueue, message: String) {
    TaskScheduler.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
}

internal fun formatDuration(nanos: Long): String {
    // The 999_500 cutoffs move values that would round to 1000 into the next unit, so 999_600 ns
    // gives 1 ms and -1_500 ns gives -2 µs.
    val formatted = when {
        nanos <= -999_500_000 -> "${((nanos - 500_000_000) / 1_000_000_000)} s "
        nanos <= -999_500 -> "${((nanos - 500_000) / 1_000_000)} ms"
        nanos <= 0 -> "${((nanos - 500) / 1_000)} \u00b5s"
        nanos < 999_500 -> "${((nanos + 500) / 1_000)} \u00b5s"
        nanos < 999_500_000 -> "${((nanos + 500_000) / 1_000_000)} ms"
        else -> "${((nanos + 500_000_000) / 1_000_000_000)} s "
    }
    return "%6s".format(formatted)
}
