/*
 * Builds the OkHttp client and plain GET and POST requests. buildClient changes the injected
 * builder in place: interceptor setup first, then TLS socket factory and connection specs, then
 * the optional cookie jar and cache, and finally build. Because the builder is held as a field,
 * each buildClient call applies these steps again to that same builder.
 */
package unnamed

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.CacheControl
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody

class NetworkClientFactory(
    private val networkConfiguration: NetworkConfiguration,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val networkInterceptor: NetworkInterceptor
) : NetworkBuilderService {

    override fun buildClient(): OkHttpClient {
        networkInterceptor.configure(okHttpClientBuilder, networkConfiguration, null)
        configureTls(okHttpClientBuilder)
        networkConfiguration.cookieJar?.let { okHttpClientBuilder.cookieJar(it) }
        networkConfiguration.cache?.let { okHttpClientBuilder.cache(it) }
        return okHttpClientBuilder.build()
    }

    private fun configureTls(bootstrapBuilder: OkHttpClient.Builder) {
        // Passing null key managers, trust managers and random source to init makes the SSLContext
        // use the platform defaults.
        val socketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory
        if (socketFactory != null) {
            val trustManager: X509TrustManager? = TrustManagerProvider.trustManager()
            // OkHttp's sslSocketFactory needs both a factory and a trust manager, so without a
            // trust manager the builder keeps its default socket factory.
            if (trustManager != null) {
                bootstrapBuilder.sslSocketFactory(socketFactory, trustManager)
            }
            // Connection specs are set even when no trust manager was found, listed from
            // RESTRICTED_TLS down to COMPATIBLE_TLS.
            val connectionSpecs = listOf(
                ConnectionSpec.Builder(ConnectionSpec.RESTRICTED_TLS).build(),
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS
            )
            bootstrapBuilder.connectionSpecs(connectionSpecs)
        }
    }

    /**
     * Sets only URL and cache control (plus the body for POST); OkHttp's url throws
     * IllegalArgumentException for a string that is not a valid http or https URL.
     */
    override fun buildGetRequest(
        url: String,
        cacheControl: CacheControl
    ) = HttpRequest.Builder()
        .url(url)
        .cacheControl(cacheControl)
        .build()

    override fun buildPostRequest(
        url: String,
        body: RequestBody,
        cacheControl: CacheControl
    ) = HttpRequest.Builder()
        .url(url)
        .cacheControl(cacheControl)
        .post(body)
        .build()
}
