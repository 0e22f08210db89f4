/*
 * Supplies network settings for an API client: headers come from the injected interceptor, there
 * is no cache or cookie jar, and requests send JSON headers with no query parameters.
 */
package unnamed

import android.content.Context
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor

class ApiClientConfig @Inject constructor(
    context: Context,
    val appHeadersInterceptor: AppHeadersInterceptor,
) : NetworkConfiguration {
    override val cache: Cache? = null

    override val interceptor: Interceptor
        get() = appHeadersInterceptor

    override val cookieJar: CookieJar? = null

    /**
     * Read once at construction, so it does not follow later connectivity changes.
     */
    override val isConnected: Boolean = NetworkUtils.isConnected(context)

    /**
     * Builds a new map on each read, so changes by a caller do not carry over.
     */
    override val headersParameters: HashMap<String, String>
        get() = hashMapOf("Accept" to "application/json", "Content-Type" to "application/json")

    override val queryParameters: HashMap<String, String>
        get() = hashMapOf()
}
