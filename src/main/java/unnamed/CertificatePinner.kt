/*
 * Declares one hook that maps a certificate to a possibly null certificate.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificatePinner {
    fun pinCertificate(certificates: X509Certificate): X509Certificate?
}
