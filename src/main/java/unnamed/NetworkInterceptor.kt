/*
 * Sets up an OkHttp builder with a token renewal interceptor and an optional configured
 * interceptor. It also offers a helper that rebuilds a request with extra headers and cache
 * control, then proceeds along the chain while the thread's traffic is tagged.
 */
package unnamed

import android.net.TrafficStats
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor.Chain as RequestChain
import okhttp3.OkHttpClient.Builder as OkHttpClientBuilder
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse

class NetworkInterceptor {
    companion object {
        @Throws(IOException::class)
        fun execute(request: HttpRequest, client: RequestChain, cacheControl: CacheControl, headers: HashMap<String, String>): HttpResponse {
            // The finally block clears the thread's traffic tag even when proceed throws, so later
            // traffic on this thread is not counted under the tag.
            try {
                val b = request.newBuilder()
                for ((key, value) in headers) {
                    // header() replaces any existing value with the same name instead of adding a
                    // second one.
                    b.header(key, value)
                }
                b.cacheControl(cacheControl)
                // The original method and body are kept, so only the headers and cache control
                // differ from the request passed in.
                b.method(request.method, request.body)

                TrafficStats.setThreadStatsTag(25000)
                return client.proceed(b.build())
            } finally {
                TrafficStats.clearThreadStatsTag()
            }
        }
    }

    fun configure(okHttpClient: OkHttpClientBuilder, networkConfiguration: NetworkConfiguration, renewalCallback: AuthorizationManager2?) {
        // Both lists are cleared first, so calling configure again does not stack duplicates;
        // network interceptors are not added back.
        okHttpClient.interceptors().clear()
        okHttpClient.networkInterceptors().clear()

        val headers = networkConfiguration.headersParameters
        val queryParams = networkConfiguration.queryParameters

        // OkHttp runs application interceptors in the order they are added, so token renewal runs
        // before the optional configured interceptor.
        okHttpClient.addInterceptor(TokenRenewalInterceptor(this, queryParams, renewalCallback, headers))
        networkConfiguration.interceptor?.let { interceptor ->
            okHttpClient.addInterceptor(interceptor)
        }
    }
}
