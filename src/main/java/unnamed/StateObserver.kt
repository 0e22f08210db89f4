/*
 * Runs as a suspend block that watches snapshot state read from the OffsetState, maps it through
 * StateTransform keeping only the latest, drops consecutive values that StateComparator deems
 * equivalent, and scrolls back to offset 0,0 for each value that remains.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

class StateObserver(
    private val viewModel: OffsetState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<in StateObserver>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = snapshotFlow(StateReader(viewModel, 1))
        val transform = StateTransform(viewModel, null)
        // -2 is the default buffered capacity
        val latest = TransformLatestFlow(transform, source, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        val wrapped = WrappedFlow(latest)
        @Suppress("UNCHECKED_CAST")
        val areEquivalent = StateComparator(viewModel as OffsetStateImpl) as (Any?, Any?) -> Boolean
        DistinctFlow(wrapped, areEquivalent).collect {
            viewModel.scrollTo(0, 0)
        }
    }
}
