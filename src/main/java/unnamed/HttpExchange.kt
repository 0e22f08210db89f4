/*
 * Declares one HTTP exchange: writing request headers, opening a sink for the body, flushing or
 * finishing the request, reading response headers and opening the response body. It also exposes
 * its connection and cancellation.
 */
package unnamed

import java.io.IOException

/**
 * Writes the request and reads the response of a single HTTP exchange.
 */
interface HttpExchange {
    @Throws(IOException::class)
    fun flushRequest()
    @Throws(IOException::class)
    fun contentLength(response: HttpResponse): Long
    fun cancel()
    fun connection(): HttpConnection
    @Throws(IOException::class)
    fun openSink(request: HttpRequest, contentLength: Long): PlatformSink
    @Throws(IOException::class)
    fun openResponseBody(response: HttpResponse): HttpSource
    /**
     * The builder result is nullable, so callers must handle a null return.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): HttpResponse.RequestBuilder?
    @Throws(IOException::class)
    fun finishRequest()
    @Throws(IOException::class)
    fun writeRequestHeaders(request: HttpRequest)
}
