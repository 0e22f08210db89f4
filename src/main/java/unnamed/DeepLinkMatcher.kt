/*
 * Recognises link URIs by host. Non-production builds also accept the development host, which is
 * checked before the production one.
 */
package unnamed

import android.net.Uri
import javax.inject.Inject
import unnamed.UriRegexMatcher as UriHostMatcher

class DeepLinkMatcher @Inject constructor(
    @JvmField val deviceInfo: DeviceInfo
) {

    fun isOneLinkUri(uri: Uri): Boolean {
        if (!deviceInfo.isProductionBuild()) {
            // The dots are escaped so they match literally inside the regex pattern.
            if (UriHostMatcher.matchesHost(uri, "app-dev\\.links\\.example")) {
                return true
            }
        }
        return UriHostMatcher.matchesHost(uri, "app\\.links\\.example")
    }
}
