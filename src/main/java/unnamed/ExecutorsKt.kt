package unnamed

import java.util.concurrent.Executor

/**
 * Wraps this [Executor] in an [ExecutorDispatcher].
 */
@JvmName("from")
fun Executor.from(): ExecutorDispatcher = when (this) {
    is NoOpExecutor -> ExecutorDispatcher(this)
    else -> ExecutorDispatcher(this)
}
