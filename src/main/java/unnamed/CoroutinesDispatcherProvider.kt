package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The defaults use the shared dispatchers. Callers can pass replacements or use copy().
 */
data class CoroutinesDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
) {
    /** The shared I/O dispatcher, for code that is given no provider. */
    companion object {
        val io: CoroutineDispatcher get() = Dispatchers.IO
    }
}
