/*
 * Reacts to Android memory callbacks by shrinking the image cache of an Options object that it
 * holds only weakly. Levels at or above TRIM_MEMORY_BACKGROUND clear the cache, and levels from
 * TRIM_MEMORY_RUNNING_LOW up to that point halve it. Once the Options has been collected, the next
 * callback calls unregister(), which removes these callbacks from context if context was set.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import java.lang.ref.WeakReference

internal class MemoryTrimCallbacks(options: Options) : ComponentCallbacks2 {

    /**
     * Held weakly so that these callbacks do not keep the Options alive.
     */
    private val targetRef: WeakReference<Options> = WeakReference<Options>(options)

    // Context these callbacks are registered on; unregistered from it in unregister()
    var context: Context? = null

    private var destroyed = false

    @Synchronized
    fun unregister() {
        // The destroyed flag makes every later call a no-op, so the callbacks are removed from
        // context at most once.
        if (destroyed) {
            return
        }
        destroyed = true
        context?.unregisterComponentCallbacks(this)
        targetRef.clear()
    }

    @Synchronized
    override fun onConfigurationChanged(configuration: Configuration) {
        if (targetRef.get() == null) {
            unregister()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val options = targetRef.get()
        if (options == null) {
            unregister()
            return
        }
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            options.imageCache?.clear()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            val ic = options.imageCache
            // For example, a cache of size 100 is trimmed to 50.
            ic?.trimToSize(ic.size / 2)
        }
    }

    companion object
}
