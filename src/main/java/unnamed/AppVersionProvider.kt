package unnamed

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject
import unnamed.StorageKeys as StringHelper

class AppVersionProvider @Inject constructor(
    val context: Context,
    val defaultStorageService: DefaultStorageService,
) {
    /**
     * Key under the storage prefix for the last stored version code.
     */
    val versionKey = StringHelper.concat(defaultStorageService.keyPrefix(), ".configuration.last_version_code")

    val versionCode: Int
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(
                e,
                "Could not get package name: ",
            )
            // Falls back to zero when the package cannot be found, after logging.
            0
        }

    /** The version code recorded by the last [setToCurrentVersion], 0 before any. */
    fun getNewVersion(): Int = defaultStorageService.read(versionKey, 0) ?: 0

    /** Records the running version code, so that a later update is seen as new. */
    fun setToCurrentVersion() = defaultStorageService.write(versionKey, versionCode)
}
