/*
 * Indexes CA certificates by subject name and finds, for a given certificate, the CA whose key
 * verifies its signature. Groups keep constructor order and drop duplicates, and equality depends
 * only on this index.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(
    vararg caCerts: X509Certificate
) : CertificatePinner {

    val certsBySubject = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            // Certificates that share a subject go into one group, and an equal duplicate is kept
            // once.
            val group = certsBySubject.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }
            group.add(caCert)
        }
    }

    override fun pinCertificate(cert: X509Certificate): X509Certificate? {
        // Returns the CA certificate named as issuer whose public key verifies the signature of cert.
        val issuer = cert.issuerX500Principal
        // If no CA carries the issuer's name, this returns null without checking any signature.
        val group = certsBySubject[issuer] ?: return null
        return group.firstOrNull {
            // A failed verify, whatever exception it throws, moves on to the next candidate in
            // insertion order.
            try {
                cert.verify(it.publicKey)
                true
            } catch (ignore: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is CaCertificateIndex -> false
        else -> other.certsBySubject == certsBySubject
    }

    override fun hashCode(): Int = certsBySubject.hashCode()

}
