package unnamed

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Lazily builds the [ImageCache], using a smaller share of memory on low-RAM devices.
 */
@Suppress("MagicNumber")
internal class MemoryCacheFactory(private val options: AdLoaderFactory.Builder) : () -> ImageCache {
    /**
     * callback for lazy creation
     */
    override fun invoke(): ImageCache {
        val builder = ImageCache.Builder()
        // Low-RAM devices get a smaller share of the memory
        val percent = try {
            val activityManager = ContextCompat.getSystemService(options.context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                0.15
            } else {
                0.20 // default value
            }
        } catch (err: Exception) {
            0.20 // default value
        }
        // The fraction is a share of memory; for example, 0.15 means 15 percent on low-RAM
        // devices.
        builder.setPercentOfMemory(percent, options.context)
        return builder.build()
    }

}
