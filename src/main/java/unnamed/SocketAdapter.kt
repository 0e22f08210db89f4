/*
 * Contract for per-socket TLS helpers: check platform support and socket match, configure offered
 * protocols, read the negotiated one.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun isSupported(): Boolean
}
