/*
 * When invoked, passes the address host and the handshake's peer certificates to the client's
 * chain cleaner and returns its result.
 */
package unnamed

import java.security.cert.Certificate

class CertificatePinningCheck(
  val client: PinningClient,
  val handshake: Handshake,
  val address: ConnectionAddress,
) : () -> Any? {
  override fun invoke(): Any? {
    // Throws here, at call time, if the client has no chain cleaner.
    val chainCleaner = client.chainCleaner!!
    val peerCertificates: List<Certificate> = handshake.peerCertificates()
    return chainCleaner.clean(address.url.host, peerCertificates)
  }

}
