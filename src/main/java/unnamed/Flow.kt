/*
 * Covariant stream interface whose single suspending collect accepts a kotlinx.coroutines
 * FlowCollector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
