/*
 * Gathers the values the request headers need; systemVersion is rebuilt from the running Android
 * release on every read, while appVersion is fixed when the object is created.
 */
package unnamed

import android.os.Build

/**
 * What the app headers of each request are made of: the system and app versions, the device type
 * and the A/B testing group of this install.
 */
class AppHeadersConfiguration(
    val abTestingViewModel: ABTestingDataSource,
    val debugSettingsService: DebugSettingsService,
    val deviceInfo: DeviceInfo,
) {
    /** The Android release, e.g. "14". */
    fun systemVersionName(): String = Build.VERSION.RELEASE

    val systemVersion: AppVersion
        get() = AppVersion(systemVersionName())

    /** The app's version name, the same the interceptor sends as app-version. */
    val appVersion: AppVersion = AppVersion("3.5.4")
}
