/*
 * Uses the platform's own ALPN support on Android 10 (API 29) and later: configureTls writes the
 * offered application protocols into the socket's parameters before the handshake, and
 * getSelectedProtocol reads back the negotiated one.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class Android10SocketAdapter : SocketAdapter {
    override fun matchesSocket(
        sslSocket: SSLSocket
    ): Boolean = PlatformCompat.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(
        sslSocket: SSLSocket
    ): String? {
        val applicationProtocol: String? = sslSocket.applicationProtocol
        return when (applicationProtocol) {
            // An absent or an empty value both mean no protocol was negotiated, so callers see a
            // single null case.
            null, "" -> null
            else -> applicationProtocol
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            PlatformSocketCompat.prepareSocket(
                sslSocket
            )
            // Settings made on these parameters reach the socket only once they are assigned back
            // below.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = sh0.a.a(
                protocols
            ).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Rethrown as IOException so connection code handles a platform rejection as an
            // ordinary I/O failure.
            throw IOException("Android internal error", e)
        }
    }

    override fun isSupported(): Boolean =
        "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29

    companion object
}
