/*
 * Interceptor that finds a healthy connection, wraps its codec in an Exchange stored on the call,
 * and passes the request on through a chain copy that carries that exchange.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.connection.RouteException

/** Opens a connection for the call and proceeds with the rest of the chain. */
object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call
        synchronized(call) {
            // All three checks run under the call's lock, so the exchange flags are read together.
            // A call that was released or still has a body open fails here.
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        val codec = try {
            // The third argument is true for every method except GET.
            exchangeFinder.findHealthyConnection(
                realChain.connectTimeoutMillis,
                client.retryOnConnectionFailure,
                realChain.request.method != "GET",
                realChain.readTimeoutMillis,
                realChain.writeTimeoutMillis,
            ).newCodec(client, realChain)
        } catch (e: RouteException) {
            // A RouteException is recorded through its last connect exception and rethrown
            // unchanged.
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            // Other I/O failures are recorded and then wrapped, so callers only see RouteException
            // from connecting.
            exchangeFinder.trackFailure(e)
            throw RouteException(e)
        }
        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        // The same exchange is stored in both fields before the body flags are set under the lock.
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // Cancellation is checked only after the exchange is attached, so a cancel that comes in
        // before this point stops the call here.
        if (call.canceled) throw IOException("Canceled")
        val connectedChain = realChain.copy(exchange = exchange)
        return connectedChain.proceed(realChain.request)
    }
}
