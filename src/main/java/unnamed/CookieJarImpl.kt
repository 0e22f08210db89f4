/*
 * Keeps HTTP cookies in one concurrent map keyed by "domain/name", so a newer cookie with the same
 * domain and name replaces the older one whatever its path. Cookies arrive from stored lists, from
 * single tracked strings and from network responses. onCookiesLoaded replaces the whole content,
 * while onCookiesRefreshed and the other writers only add or overwrite. loadForRequest reads the
 * map for a URL and prunes expired entries on the way. Every method takes a lock on the map, so a
 * reload never interleaves with a read.
 */
package unnamed

import fr.torralio.user.CookiesList
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.CookiesListener as CookieStorage

/**
 * Keeps cookies in memory and provides them for requests.
 * Handles loading, saving, and filtering cookies by URL.
 */
internal class CookieJarImpl : CookieStorage {

    /** Cookies keyed by domain and name. */
    @JvmField
    val cookies: ConcurrentHashMap<String, Cookie> = ConcurrentHashMap()

    override fun onCookiesLoaded(list: List<CookiesList>) {
        synchronized(cookies) {
            // Clearing first makes the loaded list the entire content, so entries that are absent
            // from it are gone afterwards.
            cookies.clear()
            for ((url, cookieNames) in list) {
                // An entry with a null or unparseable URL, or a null list of names, is skipped as
                // a whole.
                val httpUrl = url?.toHttpUrlOrNull() ?: continue
                for (cookieString in cookieNames ?: continue) {
                    // Cookie.parse returns null for a string it cannot read or whose domain does
                    // not fit httpUrl, and such strings are skipped.
                    val cookie = Cookie.parse(httpUrl, cookieString) ?: continue
                    cookies["${cookie.domain}/${cookie.name}"] = cookie
                }
            }
        }
    }

    override fun onEventTracked(url: String?, cookieName: String) {
        synchronized(cookies) {
            url?.toHttpUrlOrNull()?.let { httpUrl ->
                Cookie.parse(httpUrl, cookieName)?.let { cookie ->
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
            val iterator = cookies.iterator()
            while (iterator.hasNext()) {
                val (key, cookie) = iterator.next()
                // Expired cookies are removed from the map, not just left out; ConcurrentHashMap
                // iteration allows this removal. A cookie with expiresAt 1000 that is checked at
                // time 2000 is dropped.
                if (cookie.expiresAt < System.currentTimeMillis()) {
                    cookies.remove(key)
                } else if (cookie.matches(url)) {
                    cookiesForRequest.add(cookie)
                }
            }
        }

        return cookiesForRequest
    }

    override fun onCookiesRefreshed(list: List<CookiesList>?) {
        synchronized(cookies) {
            // Unlike onCookiesLoaded, existing entries are kept here, and a null list changes
            // nothing.
            list?.forEach { (url, cookieNames) ->
                cookieNames?.forEach { cookieStr ->
                    val parsedUrl = url?.toHttpUrlOrNull()
                    if (parsedUrl != null) {
                        Cookie.parse(parsedUrl, cookieStr)?.let { cookie ->
                            cookies["${cookie.domain}/${cookie.name}"] = cookie
                        }
                    }
                }
            }
        }
    }
}
