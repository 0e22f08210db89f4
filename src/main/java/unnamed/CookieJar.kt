/*
 * Contract for saving cookies from responses and supplying them to requests, per HttpUrl, with a
 * shared no-op instance.
 */
package unnamed

import okhttp3.Cookie
import okhttp3.HttpUrl

public interface CookieJar {

    public fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>): Unit

    public fun loadForRequest(url: HttpUrl): List<Cookie>

    public companion object {
        // @JvmField exposes this as a static field to Java callers. The instance discards saved
        // cookies and always loads an empty list.
        @JvmField
        public val NO_COOKIES: NoOpCookieJar = NoOpCookieJar()

        public class NoOpCookieJar : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
        }
    }
}
