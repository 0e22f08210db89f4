// Stand-in for the publisher's back end (the apps.news.example servers the configuration names, and the replica reader's content API): serves the configuration, the embedded contents, the editorial pages and a small replica publication from data files of its own, over HTTPS on this machine.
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
 * request's path, or at that path plus `.json` (`/app/v1/<analytics-name>/configuration` is the file
 * `configuration.json` of that folder, `/app/v1/element/<id>` the article `element/<id>.json`), 404 when there
 * is none. A POST to the replica API's `OpenNewspaper` (the reader reports an opened issue) is answered 204, its body kept in [openNewspaperReports]; one to its
 * session service (`Session/SessionService.svc/json/<call>`) the data file of that call. A GET of the replica data
 * service answers the data file its call and key name ([findDataServiceCall]).
 * The user API's calls (account, favourites, receipts: [jsonEndpoints]) are answered by [accounts], [Favourites] and
 * [receipts] from the seed files of `account/`.
 * The data files can be changed while it runs, so a newer configuration is served from the next request on.
 */
class PublisherBackend(val dataDir: File, port: Int = DEFAULT_PORT) {
    private val server: HttpsServer =
        HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(LoopbackCertificate.serverContext)
            createContext("/") { exchange -> exchange.use { answer(it) } }
        }

    /** The accounts and purchases of the user API, seeded from `account/` of [dataDir] and then kept in memory. */
    val receipts = Receipts(File(dataDir, "account"))
    val accounts = UserAccounts(File(dataDir, "account"), receipts)
    private val jsonEndpoints = accounts.endpoints + Favourites(accounts).endpoints + receipts.endpoints(accounts)

    /** The bodies of the reader's `OpenNewspaper` reports, in the order received. */
    val openNewspaperReports = java.util.concurrent.CopyOnWriteArrayList<String>()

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
        val path = exchange.requestURI.path.trimStart('/')
        val file = if (exchange.requestMethod == "GET") find(path) ?: findDataServiceCall(path) else null
        val endpoint = jsonEndpoints["${exchange.requestMethod} /$path"]
        if (endpoint != null) {
            answerJson(exchange, endpoint)
        } else if (exchange.requestMethod == "POST" && path.endsWith(OPEN_NEWSPAPER)) {
            openNewspaperReports += exchange.requestBody.readBytes().decodeToString() // the reader's report of an opened issue, kept for tests
            println("stand-in back end: ${exchange.requestURI} <- ${openNewspaperReports.last()}")
            exchange.sendResponseHeaders(204, -1)
        } else if (exchange.requestMethod == "POST" && path.contains(SESSION_SERVICE) && find(path) != null) {
            val call = exchange.requestBody.readBytes().decodeToString() // what the reader sent, for the log
            println("stand-in back end: ${exchange.requestURI} <- $call")
            send(exchange, find(path)!!)
        } else if (exchange.requestMethod != "GET") {
            exchange.sendResponseHeaders(405, -1)
        } else if (file == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            send(exchange, file)
        }
        println("stand-in back end: ${exchange.requestMethod} ${exchange.requestURI} -> ${exchange.responseCode}")
    }

    private fun send(exchange: HttpExchange, file: File) {
        val body = file.readBytes()
        exchange.responseHeaders.add("Content-Type", CONTENT_TYPES[file.extension] ?: "application/octet-stream")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The data file answering [path]: the file at that path, or at that path plus `.json` or `.xml`. */
    private fun find(path: String): File? = listOf(path, "$path.json", "$path.xml").map { File(dataDir, it).canonicalFile }
        .firstOrNull { it.path.startsWith(dataDir.canonicalPath + File.separator) && it.isFile }

    /**
     * The data file of a replica data service call, whose path is the call, its key and then the caller's values
     * (`…/DataService.svc/GetContentPackagePublications/<content package>/<version>/<session>/<user>`): the call and
     * its key name the file.
     */
    private fun findDataServiceCall(path: String): File? {
        val at = path.indexOf(DATA_SERVICE).takeIf { it >= 0 } ?: return null
        val segments = path.substring(at + DATA_SERVICE.length).split('/')
        return if (segments.size > 2) find(path.substring(0, at + DATA_SERVICE.length) + segments.take(2).joinToString("/")) else null
    }

    companion object {
        const val DEFAULT_PORT = 8080
        private const val OPEN_NEWSPAPER = "OpenNewspaper"
        private const val SESSION_SERVICE = "Session/SessionService.svc/json/"
        private const val DATA_SERVICE = "Data/DataService.svc/"
        private val CONTENT_TYPES = mapOf(
            "json" to "application/json; charset=utf-8", "xml" to "application/xml; charset=utf-8", "pdf" to "application/pdf",
            "jpg" to "image/jpeg",
        )

        /** Runs the stand-in on [DEFAULT_PORT] over the data folder given as first argument. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = PublisherBackend(File(args.firstOrNull() ?: "stubs/standin/backend/data")).start()
            println("Publisher stand-in serving ${backend.dataDir} at ${backend.baseUrl} (its certificate: trust store ${backend.trustStore})")
        }
    }
}
