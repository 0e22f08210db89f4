package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Verifies a peer's certificate chain for a host before the connection is trusted.
 */
abstract class CertificateChainVerifier {
    /**
     * Returns the verified certificate chain for [host].
     *
     * @param host the host in the URL.
     * @param chain the certificates presented for [host].
     * @throws SSLPeerUnverifiedException if `chain` cannot be verified.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyChain(
        host: String,
        chain: List<Certificate>,
    ): List<Certificate>

    /**
     * Empty companion to host extension functions.
     */
    companion object
}
