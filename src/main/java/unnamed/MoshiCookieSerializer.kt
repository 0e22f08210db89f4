/*
 * Builds one list adapter and uses it in both directions.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.user.CookiesList

/**
 * Turns the cookie lists kept for the user into JSON and back, with Moshi; a value that cannot be
 * read gives null.
 */
class MoshiCookieSerializer(moshi: Moshi) : CookieSerializer {

    /**
     * The parameterized type keeps the CookiesList item type at runtime, which a plain List class
     * could not.
     */
    private val adapter = moshi.adapter<List<CookiesList>>(
        Types.newParameterizedType(List::class.java, CookiesList::class.java)
    )

    /**
     * Every exception, parse errors included, becomes null, so callers can't tell bad JSON from
     * stored JSON null.
     */
    override fun parse(content: String): List<CookiesList>? = try {
        adapter.fromJson(content)
    } catch (exception: Exception) {
        null
    }

    override fun serialize(cookiesObject: List<CookiesList>): String? = adapter.toJson(cookiesObject)
}
