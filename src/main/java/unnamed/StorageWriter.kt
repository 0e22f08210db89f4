package unnamed

import android.view.View
import androidx.annotation.IdRes
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Lazily looks up a view by its id in this activity.
 */
fun <T : View> AppUpdaterActivity.bindView(
    @IdRes viewId: Int
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { @Suppress("UNCHECKED_CAST") (ActivityViewLookup(this, viewId).invoke() as T) }

/**
 * Forwards the same key and value to putValue, null included.
 */
fun DefaultStorageService.putBundleValue(key: String, value: Any?) {
    putValue(key, value)
}
