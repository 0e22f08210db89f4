/*
 * Bookkeeping for a combine: one value and one thread-local slot per source, sized by size, and a
 * pending counter starting at zero.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public class CombineFlowState(
    size: Int,
    @JvmField
    public val context: CoroutineContext
) {
    public val values: Array<Any?>
    public val slots: Array<ThreadLocalContextElement<Any?>?>
    public var pendingCount: Int

    init {
        pendingCount = 0
        values = arrayOfNulls(size)
        slots = arrayOfNulls(size)
    }

}
