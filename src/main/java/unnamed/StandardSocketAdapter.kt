/*
 * Passes both constructor arguments unchanged to AbstractStringFormat and adds nothing.
 */
package unnamed

class StandardSocketAdapter(
    platformTrustManager: PlatformSocket,
    algorithm: HandshakeConfig
) : AbstractStringFormat(platformTrustManager, algorithm)
