/*
 * A flow collector whose every emit throws the stored throwable.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ExceptionWrapper2(@JvmField val throwable: Throwable) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        throw throwable
    }
}
