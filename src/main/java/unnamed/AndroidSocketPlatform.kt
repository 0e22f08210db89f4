/*
 * Configures TLS sockets on Android by picking, for each socket, the first adapter in
 * socketAdapters that recognises it and handing TLS extension setup and protocol lookup to that
 * adapter. Certificate chain cleaning uses the platform's TrustManager extensions when they can be
 * built. Cleartext permission is read from the system network security policy for each host.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidSocketPlatform : Platform() {

  /**
   * Order matters because lookups take the first match: the Android 10 adapter, present only when
   * isAndroid10Plus is true, is tried before the factory-backed ones. Adapters whose isSupported
   * is false are dropped once, when the object is built.
   */
  @JvmField
  val socketAdapters = listOfNotNull(
      if (isAndroid10Plus) {
        Android10SocketAdapter()
      } else {
        null
      },
      SocketAdapterFactory(ConscryptHolder.provider),
      SocketAdapterFactory(ConscryptSocketAdapter.factory),
      SocketAdapterFactory(OpenSslHolder.factory)
  )
      .filter { it.isSupported() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    // Prefer TrustManagerExtensions, fall back to the default cleaner when they can't be created.
    val extensions = try {
      // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
      // wrap, which leads to the superclass cleaner.
      X509TrustManagerExtensions(trustManager)
    } catch (e: IllegalArgumentException) {
      null
    }
    val cleaner = if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else null
    return cleaner ?: super.buildCertificateChainCleaner(trustManager)
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // If no adapter matches, nothing is configured here, and selectProtocol returns null for the
    // same socket.
    val socketAdapter = socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
    socketAdapter?.configureTls(sslSocket, hostname, protocols)
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? {
    val socketAdapter = socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
    return socketAdapter?.getSelectedProtocol(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    /**
     * The VM name is checked first, and && short-circuits, so Build is never read when the VM is
     * not Dalvik.
     */
    @JvmField
    val isAndroid10Plus = "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29
  }
}
