/*
 * An OkHttp cookie jar that also gets callbacks when cookies load or refresh, and when an event is
 * tracked for a request URL.
 */
package unnamed

import fr.torralio.user.CookiesList
import okhttp3.CookieJar

interface CookiesListener : CookieJar {
    fun onCookiesLoaded(cookies: List<CookiesList>)
    fun onEventTracked(event: String?, requestUrl: String)
    fun onCookiesRefreshed(cookies: List<CookiesList>?)
}
