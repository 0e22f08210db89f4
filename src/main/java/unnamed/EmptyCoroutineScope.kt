/*
 * Singleton scope whose context is always EmptyCoroutineContext, carrying no job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineScope : ScopeProvider {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
