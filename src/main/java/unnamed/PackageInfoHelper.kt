/*
 * Reads app facts from the package manager, falling back to an empty string or 0 if the app's own
 * package is not found, and reads device facts from android.os.Build.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Facts about the installed app (its identifier, version name and code, read from the package
 * manager) and about the device (manufacturer and model), for analytics, the user agent and the
 * settings screen.
 */
object PackageInfoHelper {
    @JvmStatic
    val modelName: String
        get() = Build.MODEL

    @JvmStatic
    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    /**
     * Build.DEVICE is the device's code name, unlike the marketed MODEL.
     */
    @JvmStatic
    val deviceModel: String
        get() = Build.DEVICE

    /** The application id, e.g. with a `.debug` suffix in debug builds. */
    @JvmStatic
    fun getAppIdentifier(context: Context): String = context.packageName

    @JvmStatic
    fun getBundleId(context: Context): String = context.packageName

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        // A null versionName becomes an empty string, so callers never get null.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        // The deprecated int versionCode holds only the low 32 bits of the long version code.
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
