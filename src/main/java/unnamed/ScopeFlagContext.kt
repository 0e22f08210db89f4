/*
 * A coroutine context element that holds a mutable enabled flag, found through its companion Key.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ScopeFlagContext : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ScopeFlagContext>

    @JvmField var enabled: Boolean = false
}
