/*
 * Applies Conscrypt TLS settings and reads the negotiated ALPN protocol, but only for sockets
 * Conscrypt owns; other sockets are left untouched and report no protocol. The companion factory
 * lets a deferred adapter create one on demand once a socket matches.
 */
package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/**
 * Socket adapter for Conscrypt-backed SSL sockets.
 */
class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    if (matchesSocket(sslSocket)) {
      return Conscrypt.getApplicationProtocol(sslSocket)
    }

    return null
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // For sockets Conscrypt does not own, session tickets and ALPN are not set.
    if (matchesSocket(sslSocket)) {
      // Enable session tickets.
      Conscrypt.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      Conscrypt.setApplicationProtocols(sslSocket,
        Platform.alpnProtocolNames(protocols)
          .toTypedArray())
    }
  }

  companion object {
    val factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // Unlike the instance's matchesSocket, this also requires platform support before an
        // adapter is created.
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
