/*
 * Supplies network settings: no extra headers or query parameters, the app headers interceptor,
 * the named default cache, a connectivity flag, and a cookie jar that depends on login.
 */
package unnamed

import android.content.Context
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Cache as NetworkCache
import okhttp3.CookieJar as AppCookieJar
import okhttp3.Interceptor as NetworkInterceptor

class RequestConfiguration @Inject constructor(
    @Named
    private val defaultCache: NetworkCache,
    context: Context,
    private val appHeadersInterceptor: AppHeadersInterceptor,
    private val userInfoService: UserInfoService,
    private val cookieJarService: CookiesListener
) : NetworkConfiguration {

    // Connectivity is evaluated once, when the configuration is created
    private val connected: Boolean = NetworkUtils.isConnected(context)

    /**
     * Each access returns a new, empty map, so changes a caller makes to it are not kept.
     */
    override val headersParameters: HashMap<String, String> get() {
        return hashMapOf()
    }

    override val queryParameters: HashMap<String, String> get() {
        return hashMapOf()
    }

    override val interceptor: NetworkInterceptor get() {
        return appHeadersInterceptor
    }

    override val isConnected: Boolean get() = connected

    override val cache get() = defaultCache

    /**
     * Login is checked on every access, so cookies apply only while the user is logged in.
     */
    override val cookieJar: AppCookieJar? get() {
        return if (userInfoService.getUserInfo().isLoggedIn()) cookieJarService else null
    }
}
