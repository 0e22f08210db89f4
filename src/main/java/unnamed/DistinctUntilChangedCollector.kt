/*
 * Drops values while the predicate holds; the first value failing it sets the shared flag, after
 * which every value passes downstream unchecked.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class DistinctUntilChangedCollector<T>(
    private val skipFlag: Ref.BooleanRef,
    private val downstream: HJ<T>,
    private val predicate: suspend (T) -> Boolean
) : HJ<T> {
    override suspend fun emit(value: T) {
        if (skipFlag.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            skipFlag.element = true
            downstream.emit(value)
        }
    }
}
