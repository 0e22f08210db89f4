/*
 * Gathers the support e-mail fields into a map: OS release, device model and maker from the
 * platform helpers, device type and platform from DeviceInfo, and the user's id, e-mail and
 * premium flag.
 */
package unnamed

import android.os.Build
import javax.inject.Inject

/**
 * The device and the signed-in user as a support e-mail template sees them; the user part is read
 * at each call, so it follows logins and logouts.
 */
class ContactDataConfigurationImpl @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val userInfoService: UserInfoService
) : AppRepository {

    override fun getContactData(): Map<String, Any?> {
        // The user info is read once per call, so all three user fields come from the same
        // snapshot.
        val user = userInfoService.getUserInfo()
        return mapOf(
            "os_version" to Build.VERSION.RELEASE,
            "device_model" to PackageInfoHelper.modelName,
            "device_manufacturer" to PackageInfoHelper.deviceManufacturer,
            "device_type" to deviceInfo.deviceType,
            "platform" to deviceInfo.platform,
            "user_id" to user.userId,
            "user_email" to user.email,
            "premium" to user.premiumService
        )
    }
}
