// Stands in for AppsFlyer SDK internals of the version the app was built with: the static AFb1rSDK.e(AFd1fSDK) (not in the served 6.13.0).
package standin.appsflyer

import com.appsflyer.internal.AFd1fSDK

/** The SDK's own task runner for DispatchRunnable3's last kind; nothing in the app posts that kind, so reaching it is an error. */
object AFb1rSDKCompat {
    @JvmStatic
    fun e(task: AFd1fSDK): Unit = throw UnsupportedOperationException("AppsFlyer internal task $task: SDK version without AFb1rSDK.e")
}
