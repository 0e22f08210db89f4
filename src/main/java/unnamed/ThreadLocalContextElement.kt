/*
 * Coroutine context element contract: updateThreadContext returns a state S, which is later passed
 * back to restoreThreadContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface ThreadLocalContextElement<S> : CoroutineContext.Element {
    public fun updateThreadContext(context: CoroutineContext): S
    public fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
