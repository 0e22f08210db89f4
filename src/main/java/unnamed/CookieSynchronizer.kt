package unnamed

import android.webkit.CookieManager
import fr.torralio.user.CookiesList
import okhttp3.Cookie
import okhttp3.Headers as Headers2
import okhttp3.HttpUrl
import unnamed.AppError as ExceptionError
import unnamed.ErrorEvent as CookieManagerError

/**
 * CookieSynchronizer class implements CookieRepository interface to synchronize cookies
 * between different services.
 *
 * @param cookieMigrationService Service responsible for handling the migration of cookies.
 * @param cookiesCacheService    Service responsible for caching cookies.
 * @param cookieJarService       Service responsible for loading cookies into the CookieJar.
 * @param errorBuilder           Builder for handling and reporting errors.
 */
internal class CookieSynchronizer constructor(
    private val cookieMigrationService: CookieMigrationService,
    private val cookiesCacheService: CookiesRepository,
    private val cookieJarService: CookiesListener,
    private val errorBuilder: ErrorBuilder,
) : CookieRepository {

    /**
     * Instance of the CookieManager, may be null if initialization fails.
     */
    private var cookieManager: CookieManager? = null

    // Initialize internal data in init block.
    init {
        // Initialize cookie manager
        initCookieManager()
        // The cache is read again after this check, so later lines never reuse this value.
        val cookies = cookiesCacheService.getCookies()
        if (cookies == null && cookieMigrationService.restoreCookies()) {
            // No cached cookies while a migration is required: apply the cache again
            applyCookies(cookiesCacheService.getCookies())
        }
        // Always runs, so when the branch above ran the cached cookies are applied twice.
        applyCookies(cookiesCacheService.getCookies())
    }

    /**
     * Stores the provided list of cookies, loads them into the CookieJar, updates the cache,
     * and applies them using the CookieManager.
     *
     * @param cookies List of CookiesList to be stored.
     */
    override fun storeCookies(cookies: List<CookiesList>) {
        // The jar is notified before the cache changes, so it sees the new list while the cache
        // still holds the old one.
        cookieJarService.onCookiesLoaded(cookies)
        cookiesCacheService.setCookies(cookies)
        // The given list is applied as passed, not the cache contents after the write.
        applyCookies(cookies)
    }

    /**
     * Stores cookies extracted from the HTTP response headers: updates the cache,
     * applies the cached cookies using the CookieManager and hands them to the migration service.
     *
     * @param httpUrl The URL from which cookies are received.
     * @param headers Headers2 containing the cookies.
     */
    override fun storeResponseCookies(httpUrl: HttpUrl, headers: Headers2) {
        val cookieList = Cookie.parseAll(httpUrl, headers)
        // The cache merges the parsed cookies under its consent rules, so what gets applied next
        // can differ from the parsed list.
        cookiesCacheService.updateWithConsent(httpUrl, cookieList.toMutableList())
        // Applies the whole cache after the merge, not only the cookies from this response.
        applyCookies(cookiesCacheService.getCookies())
        // Gets its own mutable copy of the parsed list, separate from the one given to the cache.
        cookieMigrationService.saveCookies(cookieList.toMutableList())
    }

    /**
     * Passes the cached cookies to the CookieJar service.
     */
    override fun syncCookies() {
        val cookies = cookiesCacheService.getCookies()
        cookieJarService.onCookiesRefreshed(cookies)
    }

    /**
     * Initializes the CookieManager instance, required for handling cookies in the web view,
     * and sets its cookie acceptance policy to true.
     */
    private fun initCookieManager() {
        // CookieManager.getInstance can throw, for example when the WebView provider is
        // unavailable; the field then stays null.
        try {
            val cookieManagerInst = CookieManager.getInstance()
            cookieManagerInst.setAcceptCookie(true)
            cookieManager = cookieManagerInst
        } catch (e: Exception) {
            val underlyingError = ExceptionError.from(errorBuilder, e)
            // The error object is only built here and is not thrown or returned, so initialization
            // failure does not propagate.
            CookieManagerError(
                errorBuilder,
                61,
                hashMapOf(
                    "lmd_error_opt_out_of_analytics_tracking" to false,
                    "lmd_error_underlying_error_key" to underlyingError,
                ),
            )
        }
    }

    /**
     * Applies the provided list of cookies to the CookieManager and passes each cookie
     * to the cookie jar service.
     *
     * @param cookies List of CookiesList to be applied.
     */
    private fun applyCookies(cookies: List<CookiesList>?) {
        // Retries initialization on every apply while the manager is still null, so a later call
        // can succeed.
        val cookieManagerInstance = cookieManager ?: run {
            // Try to re-init cookie manager
            initCookieManager()
            // And use it only if not null this time
            cookieManager
        }
        // Null lists, or entries with null cookies, are skipped; the jar is told about each cookie
        // even when no manager exists.
        cookies?.forEach { cookie ->
            cookie.cookies?.forEach { cookieItem ->
                cookieJarService.onEventTracked(cookie.url, cookieItem)
                cookieManagerInstance?.setCookie(cookie.url, cookieItem)
            }
        }

    }
}
