/*
 * Contract for storing and reading cookie lists and for updating cookies for a URL with consent.
 */
package unnamed

import fr.torralio.user.CookiesList
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Interface describing all cookies operations
 */
interface CookiesRepository {

    fun setCookies(cookies: List<CookiesList>)

    /**
     * May return null as well as an empty list.
     */
    fun getCookies(): List<CookiesList>?

    fun updateWithConsent(url: HttpUrl, cookies: List<Cookie>)
}
