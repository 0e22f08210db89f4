/*
 * Reports whether the currently active network offers one of several known transports.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    @Suppress("MissingPermission")
    fun isConnected(context: Context): Boolean {
        // A null ConnectivityManager makes the capabilities null, and the method then returns
        // false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetworkInfo)
        return if (networkCapabilities != null) {
            // Any one of VPN, cellular, Wi-Fi, Ethernet or Wi-Fi Aware counts as connected. Only
            // transport types are tested here.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
        } else {
            false
        }
    }
}
