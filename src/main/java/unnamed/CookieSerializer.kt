/*
 * Converts between text and lists of CookiesList; both directions may return null.
 */
package unnamed

import fr.torralio.user.CookiesList

interface CookieSerializer {
    fun parse(content: String): List<CookiesList>?
    fun serialize(cookiesObject: List<CookiesList>): String?
}
