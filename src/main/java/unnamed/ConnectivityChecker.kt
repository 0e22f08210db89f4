/*
 * Reports whether the active network declares internet capability. With no active network or no
 * capabilities the answer is false. It needs API level M for activeNetwork.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
internal class ConnectivityChecker(private val connectivityManager: ConnectivityManager) : ResultHolder {
    override fun isEnabled(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork,
        )
        return capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
