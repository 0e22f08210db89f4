/*
 * Carries an untyped target plus an integer selector, so the target's required runtime type
 * depends on that selector.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

// Runs one of two actions on the target, picked by type
class Task2(val target: Any, val type: Int) : Runnable {
    override fun run() {
        val target = this.target
        // A type of 0 needs a Context, and any other value needs a CoroutineHost; a mismatched
        // target throws ClassCastException.
        when (type) {
            0 -> AppCompatDelegate.b(target as Context)
            else -> {
                val host = target as CoroutineHost
                CoroutineLauncher.launch(
                    ScopeFactory.create(DispatcherHolder.dispatcher),
                    null,
                    null,
                    CoroutineHost.LaunchTask(host, null),
                    3,
                )
            }
        }
    }
}
