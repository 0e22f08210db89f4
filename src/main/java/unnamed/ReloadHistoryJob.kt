/*
 * A suspend function object over the shared ReadHistoryStore. It parses the file with the store's
 * adapter and filters the entries through keepRecent. It then replaces the in-memory list and
 * notifies the listeners in one locked step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the reading history back from its file into [ReadHistoryStore.histories], keeping only
 * the entries of the last 30 days, and tells the listeners. A missing file gives an empty history;
 * an unreadable one is logged and gives an empty history too.
 */
internal class ReloadHistoryJob(
    private val history: ReadHistoryStore,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stored = try {
            // orEmpty turns a file holding a JSON null into an empty list.
            if (history.file.exists()) history.adapter.fromJson(history.file.readText()).orEmpty() else emptyList()
        } catch (e: Exception) {
            Logger.error(e, "Can't read the reading history from ${history.file.name}")
            emptyList()
        }
        // Clearing, refilling and notifying under the list's own monitor keeps code that locks the
        // same list from seeing a half-replaced history.
        synchronized(history.histories) {
            history.histories.clear()
            history.histories.addAll(history.keepRecent(stored))
            // Each listener gets its own copy, which stays valid after the lock is released.
            history.listeners.forEach { it(history.histories.toList()) }
        }
    }
}
