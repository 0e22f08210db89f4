package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the snapshot values read from [owner] while [shouldObserve] is true, a single null otherwise.
 */
suspend fun FlowCollector<Any?>.collectSnapshot(owner: SnapshotOwner, shouldObserve: Boolean) {
    // When not observing, collectors still receive exactly one null and the flow then completes.
    emitAll(if (shouldObserve) snapshotFlow(SnapshotReader(owner, 1)) else flowOf(null))
}
