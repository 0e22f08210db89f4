/*
 * storeCookies takes saved cookie lists, and storeResponseCookies takes a response's URL and
 * headers. syncCookies takes no input and works on what is already stored.
 */
package unnamed

import fr.torralio.user.CookiesList
import okhttp3.Headers
import okhttp3.HttpUrl

/**
 * Keeps the app's cookies in step between the cookie cache, the OkHttp cookie jar and the
 * WebView cookie manager (CookieSynchronizer).
 */
interface CookieRepository {
    fun storeCookies(cookies: List<CookiesList>)

    fun storeResponseCookies(httpUrl: HttpUrl, headers: Headers)

    fun syncCookies()
}
