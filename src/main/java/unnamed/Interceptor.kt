package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Intercepts a network call, producing its [HttpResponse] through the given [Chain].
 */
interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): HttpResponse

    interface Chain {
        fun request(): HttpRequest

        /**
         * Throws IOException when the request cannot be completed.
         */
        @Throws(IOException::class)
        fun proceed(request: HttpRequest): HttpResponse

        /**
         * Returns the connection of this chain, if any.
         */
        fun connection(): Connection?

        fun withConnectTimeout(timeout: Int, unit: TimeUnit): InterceptorChain
    }
}
