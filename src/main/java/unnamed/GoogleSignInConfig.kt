/*
 * Injectable config that fixes its client id at construction: the first string for production
 * builds, the second otherwise.
 */
package unnamed

import javax.inject.Inject

data class GoogleSignInConfig @Inject constructor(
    val deviceInfo: DeviceInfo,
) {
    val clientId = if (deviceInfo.isProductionBuild()) {
        "YOUR_CLIENT_ID_1.apps.googleusercontent.com"
    } else {
        "YOUR_CLIENT_ID_2.apps.googleusercontent.com"
    }

    companion object
}
