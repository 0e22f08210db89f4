package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Interface defining a coroutine scope.
 */
interface ScopeProvider {
    /**
     * Gives access to the [CoroutineContext] associated to a coroutine scope.
     */
    val coroutineContext: CoroutineContext
}
