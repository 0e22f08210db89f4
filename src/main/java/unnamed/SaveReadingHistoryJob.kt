/*
 * Writes a snapshot of the reading history to its file as JSON, creating the file first when it is
 * missing. A failed write is caught and turned into a DomainError2 with code 31 that carries the
 * underlying NetworkError.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class SaveReadingHistoryJob(
    private val history: ReadHistoryStore,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and does all the work without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    fun invokeSuspend() {
        // The copy is taken under the list's lock, so the slow file write runs outside it.
        val jsonHistory = synchronized(history.histories) { history.histories.toList() }
        if (!history.file.exists()) {
            history.file.createNewFile()
        }

        // Only the write is guarded; a failure while creating the file propagates to the caller.
        try {
            history.file.writeText(
                text = history.adapter.toJson(jsonHistory),
            )
        } catch (throwable: Exception) {
            val underlyingError = NetworkError.fromException(
                history.errorBuilder,
                throwable,
            )
            DomainError2(
                history.errorBuilder,
                31,
                hashMapOf(
                    "title_key" to "Impossible de sauvegarder l’historique de lecture.",
                    "lmd_error_underlying_error_key" to underlyingError,
                ),
            )
        }
    }
}
