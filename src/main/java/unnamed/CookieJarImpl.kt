package unnamed

import fr.torralio.user.CookiesList
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps cookies in memory and provides them for requests.
 * Handles loading, saving, and filtering cookies by URL.
 */
internal class CookieJarImpl : CookieStorage {

    /** Cookies keyed by domain and name. */
    @JvmField
    val cookies: ConcurrentHashMap<String, Cookie> = ConcurrentHashMap()

    override fun loadCookies(list: List<CookiesList>) {
        // All writes lock the map, so another locked caller sees the clear and refill as one step.
        synchronized(cookies) {
            cookies.clear()
            for ((url, cookieNames) in list) {
                // A null or unparsable URL, a null name list or an unparsable cookie is skipped
                // without error.
                val httpUrl = (if (url != null) HttpUrl.parse(url) else null) ?: continue
                for (cookieString in cookieNames ?: continue) {
                    val cookie = Cookie.get(httpUrl, cookieString) ?: continue
                    // The key leaves out the path. A later cookie with the same domain and name
                    // replaces the earlier one.
                    cookies["${cookie.domain}/${cookie.name}"] = cookie
                }
            }
        }
    }

    /**
     * A null or unparsable URL or cookie leaves the store unchanged.
     */
    override fun addCookie(url: String?, cookieName: String) {
        synchronized(cookies) {
            (if (url != null) HttpUrl.parse(url) else null)?.let { httpUrl ->
                Cookie.get(httpUrl, cookieName)?.let { cookie ->
                    cookies["${cookie.domain}/${cookie.name}"] = cookie
                }
            }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(this.cookies) {
            for (cookie in cookies) {
                this.cookies["${cookie.domain}/${cookie.name}"] = cookie
            }
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesForRequest =
            mutableListOf<Cookie>()

        synchronized(cookies) {
            // ConcurrentHashMap iterators tolerate removal during iteration, so expired entries
            // are pruned while reading.
            val iterator = cookies.iterator()
            while (iterator.hasNext()) {
                val (key, cookie) = iterator.next()
                if (cookie.expiresAt < System.currentTimeMillis()) {
                    cookies.remove(key)
                } else if (cookie.matches(url)) {
                    cookiesForRequest.add(cookie)
                }
            }
        }

        return cookiesForRequest
    }

    /**
     * Unlike loadCookies, this keeps existing cookies. A null list does nothing.
     */
    override fun addCookiesFromList(list: List<CookiesList>?) {
        synchronized(cookies) {
            list?.forEach { (url, cookieNames) ->
                cookieNames?.forEach { cookieStr ->
                    val parsedUrl = if (url != null) HttpUrl.parse(url) else null
                    if (parsedUrl != null) {
                        Cookie.get(parsedUrl, cookieStr)?.let { cookie ->
                            cookies["${cookie.domain}/${cookie.name}"] = cookie
                        }
                    }
                }
            }
        }
    }
}
