/*
 * Wraps a given coroutine context as a scope provider and prints the context in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ModuleScope(override val coroutineContext: CoroutineContext) : ScopeProvider {
    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
