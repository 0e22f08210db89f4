/*
 * Contract for the inputs a module's HTTP client is assembled from, all read as properties. The
 * headers and query parameters are HashMaps of name to value.
 */
package unnamed

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor

/**
 * What a module's HTTP client is built with: its cache and cookie jar (none when null), the headers
 * and query parameters added to each request, its interceptor, and whether the device is online.
 */
interface NetworkConfiguration {
    val cache: Cache?

    val cookieJar: CookieJar?

    val headersParameters: HashMap<String, String>

    val queryParameters: HashMap<String, String>

    val interceptor: Interceptor

    val isConnected: Boolean
}
