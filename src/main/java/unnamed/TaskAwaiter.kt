/*
 * Suspends until a Play services Task finishes, returning its result or rethrowing its failure.
 */
package unnamed

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T?>.await(): T =
    if (isComplete) {
        val e = exception
        if (e == null) {
            // A completed task with no exception that was canceled throws CancellationException
            // instead of returning its result.
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            @Suppress("UNCHECKED_CAST")
            result as T
        } else {
            throw e
        }
    } else {
        suspendCancellableCoroutine { cont ->
            addOnCompleteListener(ImmediateExecutor, ContinuationCompletionListener(cont = cont))
        }
    }
