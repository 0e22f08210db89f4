/*
 * saveCookies writes OkHttp cookies to the account copy, and restoreCookies reads that copy back
 * into the cache.
 */
package unnamed

import okhttp3.Cookie

/**
 * Moves the cookies kept with the Android account of older app versions into the cookie cache,
 * and keeps the account copy up to date (AccountCookieStore).
 */
interface CookieMigrationService {
    /**
     * Restores the account's cookies into the cache; false when there is nothing to restore.
     */
    fun restoreCookies(): Boolean

    fun saveCookies(cookies: List<Cookie>)
}
