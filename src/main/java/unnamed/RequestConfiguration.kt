package unnamed

import android.content.Context
import javax.inject.Inject
import javax.inject.Named

class RequestConfiguration @Inject constructor(
    @Named
    private val defaultCache: NetworkCache,
    context: Context,
    private val appHeadersInterceptor: AppHeadersInterceptor,
    private val userInfoService: UserInfoService,
    private val cookieJarService: CookiesListener
) : NetworkConfiguration {

    // Connectivity is evaluated once, when the configuration is created
    private val connected: Boolean = NetworkUtils.isNetworkAvailable(context)

    /**
     * Returns a new empty map on each call, so callers may modify it freely.
     */
    override fun getHeadersParameters(): HashMap<String, String> {
        return hashMapOf()
    }

    override fun getQueryParameters(): HashMap<String, String> {
        return hashMapOf()
    }

    override fun getInterceptor(): NetworkInterceptor {
        return appHeadersInterceptor
    }

    override fun isConnected(): Boolean = connected

    override fun getCache() = defaultCache

    override fun getCookieJar(): AppCookieJar? {
        // Cookies are attached only for a logged-in user; checked on every call.
        return if (userInfoService.getUserInfo().isLoggedIn()) cookieJarService else null
    }
}
