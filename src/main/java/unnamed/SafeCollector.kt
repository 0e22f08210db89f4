/*
 * Forwards each value downstream. If emitting throws, the throwable is recorded in the shared
 * reference and then rethrown.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class SafeCollector<T>(
    private val downstream: FlowCollector<T>,
    private val throwableRef: Ref.ObjectRef<Throwable?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (t: Throwable) {
            throwableRef.element = t
            throw t
        }
    }
}
