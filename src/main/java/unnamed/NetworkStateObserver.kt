/*
 * Keeps a connectivity flag current. It starts from a one-time check and is then updated by a
 * default-network callback registered in the constructor.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the device's default network from its creation on (CriApplication creates it at start)
 * and keeps whether a network is available, logging each change.
 */
@SuppressLint("MissingPermission")
class NetworkStateObserver(context: Context) {
    /**
     * Written from the connectivity callback thread and read elsewhere, hence volatile.
     */
    @Volatile
    var isConnected: Boolean = NetworkUtils.isConnected(context)
        private set

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)

        override fun onLost(network: Network) = update(false)
    }

    /**
     * Without a connectivity service nothing is registered and the flag keeps its initial value.
     */
    init {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.registerDefaultNetworkCallback(callback)
    }

    /**
     * Logs only when the value flips, but stores it on every call.
     */
    private fun update(connected: Boolean) {
        if (isConnected != connected) {
            Logger2.forest.info("Network ${if (connected) "available" else "lost"}")
        }
        isConnected = connected
    }
}
