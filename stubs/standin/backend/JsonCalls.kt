// Stand-in for the publisher back end's JSON API plumbing (user, favourites and receipt calls): reads a call's JSON body and session cookie, answers JSON or the back end's error body.
package standin.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange

/** One JSON call of the user API: its body (a JSON object, empty when absent) and its cookies. */
internal class JsonCall(val exchange: HttpExchange) {
    val body: Map<String, Any?> = exchange.requestBody.readBytes().decodeToString().let { text ->
        if (text.isBlank()) emptyMap() else {
            val value = try { jsonAdapter.fromJson(text) } catch (e: Exception) { null }
            @Suppress("UNCHECKED_CAST")
            value as? Map<String, Any?> ?: throw CallError(400, BAD_REQUEST, "the body is not a JSON object")
        }
    }

    /** A text field of the body, or a 400 error when it is missing or blank. */
    fun required(name: String): String =
        (body[name] as? String)?.takeIf { it.isNotBlank() } ?: throw CallError(400, BAD_REQUEST, "missing field $name")

    fun optional(name: String): String? = (body[name] as? String)?.takeIf { it.isNotBlank() }

    /** The value of the request's cookie [name]. */
    fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }.map { it.trim() }
        .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')?.takeIf { it.isNotEmpty() }
}

/** A JSON answer: [body] is written as JSON (maps, lists, strings, numbers, booleans). */
internal class JsonReply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

/**
 * A refused call, answered with [status] and the back end's error body
 * `{"error": {"internal_code", "internal_subcode", "client_message", "raw_message"}}` that the app's ServerError reads.
 */
internal class CallError(val status: Int, val code: Int, message: String) : Exception(message)

/** The back end's error code of a call it cannot read. */
internal const val BAD_REQUEST = 10000

internal typealias JsonEndpoint = (JsonCall) -> JsonReply

private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java)

/** Runs [endpoint] on [exchange] and sends its answer (or its error body). */
internal fun answerJson(exchange: HttpExchange, endpoint: JsonEndpoint) {
    val reply = try {
        endpoint(JsonCall(exchange))
    } catch (e: CallError) {
        JsonReply(e.status, mapOf("error" to mapOf(
            "internal_code" to e.code.toString(), "internal_subcode" to "",
            "client_message" to e.message, "raw_message" to e.message,
        )))
    }
    val bytes = jsonAdapter.toJson(reply.body ?: emptyMap<String, Any?>()).encodeToByteArray()
    reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}

/** Reads a seed file of [dir]: a JSON array of objects (none when the file is absent). */
internal fun readSeed(dir: java.io.File, name: String): List<Map<String, Any?>> {
    val file = java.io.File(dir, name)
    if (!file.isFile) return emptyList()
    @Suppress("UNCHECKED_CAST")
    return (jsonAdapter.fromJson(file.readText()) as List<Map<String, Any?>>)
}
