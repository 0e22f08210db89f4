/*
 * Declares a flow that callers can both collect and emit into, with tryEmit; subclassing needs an
 * opt-in.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.SubclassOptInRequired

@SubclassOptInRequired(InheritanceOptInMarker::class)
interface MutableSharedFlow<T> : Flow<T>, FlowCollector<T> {

    override suspend fun emit(value: T)

    fun tryEmit(value: T): Boolean

    fun resetReplayCache()
}
