/*
 * Builds a user-agent style string from build type, premium flag, A/B test id, app and OS versions
 * and device details; premium and tags are plain fields set by callers and read on each call.
 */
package unnamed

import android.os.Build

import javax.inject.Inject

class UserAgentProvider @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val abTestingDataSource: ABTestingDataSource,
    private val debugSettingsService: DebugSettingsService,

    ) : ConfigSource {

    private var tags = listOf<String>()
    private var premium: Boolean = false

    override fun getId(): String {
        val serverPrefix = if (deviceInfo.isProductionBuild()) "CRI" else "CRI-Dev"
        val subscriptionState = if (premium) "premium" else "free"
        val abTestingVersion = abTestingDataSource.abTestingId

        val appVersion = PackageInfoHelper.getVersionName(deviceInfo.context)
        val osVersion = Build.VERSION.SDK_INT.toString()
        val deviceType = deviceInfo.deviceType
        val buildNumber = PackageInfoHelper.getVersionCode(deviceInfo.context)

        // For a production free build with A/B id 3 this begins "CRI/3.5.4 (free; fr; ABTest 3)
        // Android/", followed by app version, SDK level, device type and build number.
        return "$serverPrefix/3.5.4 (" +
                "$subscriptionState; " +
                "fr; " +
                "ABTest $abTestingVersion) " +
                "Android/$appVersion/$osVersion ($deviceType; $buildNumber)"
    }

    override fun getTags(): List<String> = tags

    override fun setTags(newTags: List<String>) {
        tags = newTags
    }

    /**
     * Only changes the premium flag that later getId calls read.
     */
    override fun setEnabled(isPremium: Boolean) {
        premium = isPremium
    }

    override fun reset() {
        // no-op
    }
}
