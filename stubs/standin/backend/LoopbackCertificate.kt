// Stand-in for the publisher servers' TLS certificate: a certificate of this machine's own (127.0.0.1, localhost) that the stand-in back end serves over HTTPS.
package standin.backend

import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The stand-in back end's certificate, made at first use with the JDK's keytool. [serverContext] serves it;
 * [trustInThisJvm] makes this JVM's default trust store (`javax.net.ssl.trustStore`, which the app's HTTP clients
 * read through TrustManagerFactory) hold this certificate only, so the app's own TLS rules stay as they are and its
 * clients reach this machine and no other host.
 */
internal object LoopbackCertificate {
    private const val ALIAS = "standin"
    private val password = UUID.randomUUID().toString()
    private val dir = Files.createTempDirectory("standin-tls").toFile().apply { deleteOnExit() }

    private val keyStore: KeyStore by lazy {
        val file = File(dir, "server.p12").apply { deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "EC", "-groupname", "secp256r1",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1,DNS:localhost", "-validity", "30",
            "-keystore", file.path, "-storetype", "PKCS12", "-storepass", password, "-noprompt"
        ).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "keytool failed: $output" }
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password.toCharArray()) } }
    }

    /** The server side: this certificate and its key. */
    val serverContext: SSLContext by lazy {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password.toCharArray()) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    /** Writes a trust store holding this certificate and makes it the JVM's default one; returns its file. */
    fun trustInThisJvm(): File {
        val trust = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry(ALIAS, keyStore.getCertificate(ALIAS))
        }
        val file = File(dir, "trust.p12").apply { deleteOnExit() }
        file.outputStream().use { trust.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        return file
    }
}
