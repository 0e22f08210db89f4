/*
 * Stores the app's version code and reports whether the installed app is newer than the stored
 * one. Calling reset records the current code. Until then, ready is true; afterwards, active
 * compares the stored code with the installed one.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

class AppVersionCodeTracker(
    private val context: Context,
    private val storageService: DefaultStorageService
) : Resettable {

    private val versionCodeKey = StorageKeys.join(storageService.namespace, KEY_VERSION_CODE)

    override fun reset() {
        StorageWriter.write(storageService, versionCodeKey, getCurrentVersionCode())
    }

    /**
     * True only while nothing is stored under the key, that is, before the first reset.
     */
    override val ready: Boolean get() {
        return !storageService.contains(versionCodeKey)
    }

    override val active: Boolean get() {
        val lastStoredVersionCode = storageService.getLong(versionCodeKey, 0L, Long::class)
        // A missing value counts as 0. A stored 41 against an installed 42 is active; a stored 42
        // is not.
        return (lastStoredVersionCode ?: 0L) < getCurrentVersionCode()
    }

    @Suppress("DEPRECATION")
    fun getCurrentVersionCode(): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.info(e, "Could not get package name: ")
        // A package lookup failure yields 0, which keeps active false for any stored code of 0 or
        // more.
        0L
    }

    private companion object {
        const val KEY_VERSION_CODE = ".foundation.last_version_code"
    }
}
