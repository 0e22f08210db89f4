/*
 * A closeable dispatcher type whose key lets lookups by DispatcherView.Key return it through a
 * safe cast, else null.
 */
package unnamed

import java.io.Closeable

import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey

@OptIn(ExperimentalStdlibApi::class)
abstract class CloseableDispatcher : DispatcherView(), Closeable {
    companion object DispatcherKey : AbstractCoroutineContextKey<DispatcherView, CloseableDispatcher>(
        DispatcherView.Key,
        { it as? CloseableDispatcher },
    )
}
