// Stand-in for the publisher's back end (the apps.news.example servers the configuration names): serves the configuration and the embedded contents from data files of its own, over HTTPS on this machine.
package standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A small HTTPS server on the loopback address, with a certificate of its own ([LoopbackCertificate]) that
 * [start] makes this JVM trust. Each GET answers the file of [dataDir] at the
 * request's path (`/app/v1/<analytics-name>/configuration` is the file `configuration.json` of that
 * folder), 404 when there is none; the data files can be changed while it runs, so a newer
 * configuration is served from the next request on.
 */
class PublisherBackend(val dataDir: File, port: Int = DEFAULT_PORT) {
    private val server: HttpsServer =
        HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(LoopbackCertificate.serverContext)
            createContext("/") { exchange -> exchange.use { answer(it) } }
        }

    /** The address the `loc` configuration environment names. */
    val baseUrl: String
        get() = "https://127.0.0.1:${server.address.port}/"

    /** Starts serving; from then on this JVM's HTTPS clients trust the stand-in (and only it). */
    fun start(): PublisherBackend = apply {
        trustStore = LoopbackCertificate.trustInThisJvm()
        server.start()
    }

    /** The trust store naming the stand-in's certificate, once started. */
    var trustStore: File? = null
        private set

    fun stop() = server.stop(0)

    /** Publishes [json] as the configuration of [analyticsName] (e.g. free-android-phone). */
    fun publishConfiguration(analyticsName: String, json: String) =
        write("app/v1/$analyticsName/configuration.json", json)

    /** Publishes the embedded content [name] (e.g. rubrics.json). */
    fun publishEmbeddedContent(name: String, json: String) = write("app/v1/embedded/$name", json)

    private fun write(path: String, text: String) =
        File(dataDir, path).apply { parentFile?.mkdirs() }.writeText(text)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/').let {
            if (it.endsWith("/configuration")) "$it.json" else it
        }
        val file = File(dataDir, path).canonicalFile
        if (exchange.requestMethod != "GET") {
            exchange.sendResponseHeaders(405, -1)
        } else if (!file.path.startsWith(dataDir.canonicalPath) || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val body = file.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        println("stand-in back end: ${exchange.requestMethod} ${exchange.requestURI} -> ${exchange.responseCode}")
    }

    companion object {
        const val DEFAULT_PORT = 8080

        /** Runs the stand-in on [DEFAULT_PORT] over the data folder given as first argument. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = PublisherBackend(File(args.firstOrNull() ?: "stubs/standin/backend/data")).start()
            println("Publisher stand-in serving ${backend.dataDir} at ${backend.baseUrl} (its certificate: trust store ${backend.trustStore})")
        }
    }
}
