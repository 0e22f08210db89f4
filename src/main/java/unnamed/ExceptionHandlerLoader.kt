/*
 * Discovers every CoroutineExceptionHandler registered through ServiceLoader, using that
 * interface's class loader. This happens once, on first access to the object, and the result is
 * kept as a read-only list.
 */
package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlerLoader {
    @JvmField
    val handlers: Collection<CoroutineExceptionHandler> = ServiceLoader.load(
        CoroutineExceptionHandler::class.java,
        CoroutineExceptionHandler::class.java.classLoader
    ).iterator().asSequence().toList()
}
