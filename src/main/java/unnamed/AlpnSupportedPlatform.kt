/*
 * Configures ALPN on SSL sockets and reports the negotiated protocol. setProtocols passes the
 * protocol list through alpnProtocolNames into the socket's parameters. getSelectedProtocol reads
 * the result back after the handshake. The companion flag records once, at class load, whether the
 * running JDK offers ALPN.
 */
package unnamed

import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

/**
 * A platform using ALPN (Application-Layer Protocol Negotiation).
 */
open class AlpnSupportedPlatform : Platform() {

    final override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val params: SSLParameters = sslSocket.sslParameters
        val names: List<String> = alpnProtocolNames(protocols)

        // getSSLParameters returns a copy, so the edited object must be written back with
        // setSSLParameters. Without that write, the protocol list never reaches the socket.
        params.applicationProtocols = names.toTypedArray()
        sslSocket.sslParameters = params
    }

    final override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            // The JDK reports an empty string when no protocol was negotiated; both that and null
            // become null here.
            sslSocket.applicationProtocol.takeIf {
                it != null && it != ""
            }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        @JvmField
        val alpnSupported: Boolean

        init {
            val versionString = System.getProperty("java.specification.version")
            // For example, "11" parses to 11 and gives true. "1.8" does not parse as an Int, so it
            // falls to the reflective probe.
            alpnSupported = when (val jdkMajor = versionString?.toIntOrNull()) {
                null -> {
                    // No numeric version: probe for the ALPN accessor instead
                    try {
                        SSLSocket::class.java.getMethod("getApplicationProtocol")
                        true
                    } catch (e: NoSuchMethodException) {
                        false
                    }
                }
                else -> jdkMajor >= 9
            }
        }
    }
}
