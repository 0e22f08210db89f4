/*
 * Suspends a coroutine until a lifecycle reaches STARTED, returning at once if it already has. The
 * observer added while waiting is removed in finally, whether the wait resumes or is cancelled.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import coil3.util.`LifecyclesKt$awaitStarted$2$1`
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the lifecycle is [Lifecycle.State.STARTED].
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            `LifecyclesKt$awaitStarted$2$1`(continuation).also {
                observer = it
                addObserver(it)
            }
        }
    } finally {
        // observer stays null if suspension ended before registration, so removal is then skipped.
        observer?.let { removeObserver(it) }
    }
}
