/*
 * Supplies the NetworkConfiguration for the Forecast requests; the app headers interceptor is its
 * only active setting.
 */
package unnamed

import android.content.Context
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor

/**
 * Network settings for the Forecast analytics requests: no HTTP cache, no cookies, the app's
 * headers.
 */
class ForecastNetworkConfiguration @Inject constructor(
    context: Context,
    appHeadersInterceptor: AppHeadersInterceptor,
) : NetworkConfiguration {
    override val cache: Cache? = null

    override val cookieJar: CookieJar? = null

    /**
     * A new empty map on every read, so changes a caller makes to it are not kept.
     */
    override val headersParameters: HashMap<String, String>
        get() = HashMap()

    override val queryParameters: HashMap<String, String>
        get() = HashMap()

    override val interceptor: Interceptor = appHeadersInterceptor

    /**
     * Connectivity is sampled once, when this object is built, not on each read.
     */
    override val isConnected: Boolean = NetworkUtils.isConnected(context)
}
