/*
 * Keeps every site's cookies as one JSON string. Each update reads and parses the whole set,
 * replaces one site's entry and writes everything back.
 */
package unnamed

import fr.torralio.user.CookiesList
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps the user's cookie lists (one per site) in the default storage, as JSON under a key built
 * from the storage prefix.
 */
class CookiesCacheRepository(
    private val storageService: DefaultStorageService,
    private val cookieListMapper: CookieSerializer
) : CookiesRepository {

    private val cookiesKey = storageService.keyPrefix() + ".user.cookies"

    override fun setCookies(cookies: List<CookiesList>) {
        storageService.write(cookiesKey, cookieListMapper.serialize(cookies))
    }

    /**
     * Null when nothing has been written under the key yet.
     */
    override fun getCookies(): List<CookiesList>? =
        storageService.read(cookiesKey, null as String?, String::class)?.let { cookieListMapper.parse(it) }

    /**
     * Replaces the cookies kept for the site of [url] by the ones just received, the other sites'
     * lists staying as they were.
     */
    override fun updateWithConsent(url: HttpUrl, cookies: List<Cookie>) {
        // Uses the scheme and host only, dropping port and path. All paths of a host share one
        // list, while http and https get separate ones.
        val siteUrl = url.scheme + "://" + url.host
        val others = getCookies().orEmpty().filter { it.url != siteUrl }
        // The site's list goes at the end, each cookie kept as its Cookie.toString() text. An
        // empty cookie list still leaves an empty entry for the site.
        setCookies(others + CookiesList(siteUrl, cookies.map { it.toString() }))
    }
}
