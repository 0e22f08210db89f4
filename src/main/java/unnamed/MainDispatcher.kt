/*
 * Base class for main-thread coroutine dispatchers. toString compares this instance by identity
 * with the loaded main dispatcher and with its immediate variant, and otherwise falls back to the
 * class name plus a hex address.
 */
package unnamed

public abstract class MainDispatcher : CoroutineDispatcher() {
    public abstract val immediate: MainDispatcher

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        return name?.let { NamedDispatcher(this, it) } ?: this
    }

    override fun toString(): String {
        val main: MainDispatcher = MainDispatcherLoader.dispatcher
        val description = if (this === main) {
            "Dispatchers.Main"
        } else {
            // An UnsupportedOperationException from immediate is treated as no match instead of
            // failing toString.
            val immediate: MainDispatcher? = try {
                main.immediate
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (this === immediate) "Dispatchers.Main.immediate" else null
        }
        return description ?: (javaClass.simpleName + "@" + hexAddress)
    }
}
