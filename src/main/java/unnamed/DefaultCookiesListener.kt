package unnamed

import fr.torralio.user.CookiesList
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The cookie jar of the user API client: holds the user's cookies (from the stored lists and the
 * responses) in memory and sends those matching each request's URL.
 */
class DefaultCookiesListener : CookiesListener {

    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun onCookiesLoaded(cookies: List<CookiesList>?) {
        this.cookies.clear()
        cookies?.forEach { list -> list.cookies?.forEach { onEventTracked(list.url, it) } }
    }

    @Synchronized
    override fun onCookiesRefreshed(cookies: List<CookiesList>?) = onCookiesLoaded(cookies)

    /** Adds one cookie, given as its header value, for the site of [event] (the site's URL). */
    @Synchronized
    override fun onEventTracked(event: String?, requestUrl: String) {
        val url = event?.toHttpUrlOrNull() ?: return
        val cookie = Cookie.parse(url, requestUrl) ?: return
        add(cookie)
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { add(it) }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt < now }
        return cookies.filter { it.matches(url) }
    }

    private fun add(cookie: Cookie) {
        cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
        cookies.add(cookie)
    }
}
