/*
 * Extends ThreadLocalContextElement with a state copy and access to a CoroutineContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextElement<S> : ThreadLocalContextElement<S> {
    fun copyState(): ContextElement<S>

    fun getContext(): CoroutineContext
}
