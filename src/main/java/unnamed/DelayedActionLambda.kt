/*
 * Works as a coroutine launch block; if the coroutine is cancelled during the wait, delay throws
 * and the watcher is never started.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Starts the owner's configuration user watcher after a 2-second delay.
 */
class DelayedActionLambda(val owner: ConfigurationViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspend function that waits 2 seconds then starts
     * the configuration user watcher
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2_000)

        owner.confUserWatcher.start()
    }
}
