@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collects [upstream] through a counting collector and completes normally when that
 * collector aborts the collection with this call's ownership marker.
 */
class AbortingFlow(
    val upstream: DataFlow<Any?>
) : DataFlow<Any?> {

    /**
     * A fresh Any per call marks ownership, so an abort thrown by a nested collection of the same
     * kind is rethrown, not swallowed.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val result = Any()
        val index = Ref.IntRef()
        try {
            upstream.collect(SkipFirstCollector(index, collector, result))
        } catch (e: AbortFlowException) {
            // Identity comparison: only the marker created by this call ends collection normally.
            if (e.owner !== result) throw e
        }
    }
}
