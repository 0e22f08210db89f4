/*
 * Builds the OkHttpClient and plain GET and POST requests. buildClient configures the injected
 * builder in place: the interceptor first, then TLS socket factory and connection specs, then
 * cookie jar and cache, then build. Each call repeats these steps on the same builder.
 */
package unnamed

import javax.net.ssl.SSLContext
import okhttp3.CacheControl
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody

class OkHttpClientProvider(
    private val networkConfiguration: NetworkConfiguration,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val networkInterceptor: NetworkInterceptor,
    private val authorizationManager: AuthorizationManager2
) : NetworkBuilderService {

    override fun buildClient(): OkHttpClient {
        networkInterceptor.configure(okHttpClientBuilder, networkConfiguration, authorizationManager)

        // The context uses default key managers, trust managers and randomness. The socket factory
        // is set only when TrustManagerProvider returns a trust manager, while the specs are set
        // whenever a factory exists.
        SSLContext.getInstance("TLS").run {
            init(null, null, null)
            socketFactory?.let { socketFactory ->
                TrustManagerProvider.trustManager()?.let {
                    okHttpClientBuilder.sslSocketFactory(socketFactory, it)
                }

                okHttpClientBuilder.connectionSpecs(
                    listOf(
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .build(),
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
            }
        }

        // The cookie jar and cache are applied only when configured.
        networkConfiguration.cookieJar?.let { okHttpClientBuilder.cookieJar(it) }

        // add cache
        networkConfiguration.cache?.let { okHttpClientBuilder.cache(it) }

        // Create and build client
        return okHttpClientBuilder.build()
    }

    /**
     * Each request uses a fresh builder; url() throws IllegalArgumentException for an unparseable
     * URL.
     */
    override fun buildGetRequest(url: String, cacheControl: CacheControl): HttpRequest {
        return with(HttpRequest.Builder()) {
            url(url)
            cacheControl(cacheControl)
            build()
        }
    }

    override fun buildPostRequest(url: String, body: RequestBody, cacheControl: CacheControl): HttpRequest {
        return with(HttpRequest.Builder()) {
            url(url)
            cacheControl(cacheControl)
            post(body)
            build()
        }
    }
}
