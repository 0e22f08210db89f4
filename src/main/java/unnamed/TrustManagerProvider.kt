/*
 * Initializes a new TrustManagerFactory with the platform's default algorithm on each call.
 */
package unnamed

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The platform's default X509 trust manager, which the HTTP clients pair with their TLS socket
 * factory; null when the platform offers none.
 */
object TrustManagerProvider {
    @JvmStatic
    fun trustManager(): X509TrustManager? {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store selects the system's trusted certificates.
        factory.init(null as KeyStore?)
        // A factory may return managers of several kinds; only the first X509 one is taken.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
    }
}
