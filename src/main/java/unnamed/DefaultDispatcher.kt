/*
 * Shared scheduler-backed dispatcher sized by the DispatcherDefaults pool and keep-alive values.
 * It refuses to close and describes itself as Dispatchers.Default.
 */
package unnamed

internal object DefaultDispatcher : SchedulerCoroutineDispatcher(
    DispatcherDefaults.CORE_POOL_SIZE, DispatcherDefaults.MAX_POOL_SIZE,
    DispatcherDefaults.SCHEDULER_NAME,
    DispatcherDefaults.IDLE_WORKER_KEEP_ALIVE_NS
) {

    override fun limitedParallelism(parallelism: Int, name: String?): DispatcherView {
        parallelism.checkParallelism()
        // A request equal to or above CORE_POOL_SIZE returns this dispatcher when no name is
        // given, or a named LimitedDispatcher wrapping it. Smaller requests go to the superclass.
        return if (parallelism >= DispatcherDefaults.CORE_POOL_SIZE) name?.let {
            LimitedDispatcher(this, it)
        } ?: this else super.limitedParallelism(parallelism, name)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String {
        return "Dispatchers.Default"
    }
}
