/*
 * Typed readers over an already parsed JSON map, all static for Java callers. The strict readers
 * answer null on a type mismatch; getAsString, getInt, getFloat and getDate convert between
 * numbers and text. Several names are plain aliases of another reader, and a null map gives null
 * everywhere.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Typed reads from a JSON object already parsed into a map (Moshi's `readJsonValue`): the value
 * under a key as a string, number, boolean, list, map or date, or null when the key is missing or
 * holds another type. Used by the hand-written adapters (stream filters, tags, user) and the
 * analytics providers reading a tag's raw JSON.
 */
object StreamFilterJsonHelper {
    /**
     * Keys of the two nested tag maps read by getComputedData and getUserProperties.
     */
    private const val COMPUTED_DATA_KEY = "computed_data"
    private const val USER_PROPERTIES_KEY = "user_properties"

    /** ISO 8601 forms the back end sends, most precise first. */
    private val DATE_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
    )

    @JvmStatic
    fun getString(key: String, obj: Map<*, *>?): String? = obj?.get(key) as? String

    @JvmStatic
    fun getStringValue(key: String, obj: Map<*, *>?): String? = getString(key, obj)

    @JvmStatic
    fun getStringProperty(key: String, obj: Map<*, *>?): String? = getString(key, obj)

    @JvmStatic
    fun string(key: String, obj: Map<*, *>?): String? = getString(key, obj)

    /** The value as text whatever its JSON type (a number id gives its digits). */
    @JvmStatic
    fun getAsString(key: String, obj: Map<*, *>?): String? = when (val value = obj?.get(key)) {
        // Whole numbers lose the decimal part: Moshi reads 42 as 42.0, which gives "42", while 3.5
        // stays "3.5".
        null -> null
        is String -> value
        is Number -> if (value.toDouble() % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    @JvmStatic
    fun getId(key: String, obj: Map<*, *>?): String? = getAsString(key, obj)

    @JvmStatic
    fun getBoolean(key: String, obj: Map<*, *>?): Boolean? = obj?.get(key) as? Boolean

    @JvmStatic
    fun getBooleanProperty(key: String, obj: Map<*, *>?): Boolean? = getBoolean(key, obj)

    /**
     * Numbers are truncated (3.9 gives 3), and text must be a whole integer: "12" gives 12, "1.5"
     * gives null.
     */
    @JvmStatic
    fun getInt(key: String, obj: Map<*, *>?): Int? = when (val value = obj?.get(key)) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    @JvmStatic
    fun getIntProperty(key: String, obj: Map<*, *>?): Int? = getInt(key, obj)

    /**
     * Numeric text is accepted too ("0.75" gives 0.75f); anything else gives null.
     */
    @JvmStatic
    fun getFloat(key: String, obj: Map<*, *>?): Float? = when (val value = obj?.get(key)) {
        is Number -> value.toFloat()
        is String -> value.toFloatOrNull()
        else -> null
    }

    @JvmStatic
    fun getRatio(key: String, obj: Map<*, *>?): Float? = getFloat(key, obj)

    @JvmStatic
    fun getRawList(key: String, obj: Map<*, *>?): List<*>? = obj?.get(key) as? List<*>

    @JvmStatic
    fun list(key: String, obj: Map<*, *>?): List<*>? = getRawList(key, obj)

    @JvmStatic
    fun getList(key: String, obj: Map<*, *>?): List<String>? = getStringList(key, obj)

    /** The list's strings; other elements are skipped. */
    @JvmStatic
    fun getStringList(key: String, obj: Map<*, *>?): List<String>? =
        getRawList(key, obj)?.filterIsInstance<String>()

    /**
     * Non-string keys and null values are dropped, so the unchecked cast fits what is left; a
     * value that is not an object gives null.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getMap(key: String, obj: Map<*, *>?): Map<String, Any>? =
        (obj?.get(key) as? Map<*, *>)?.filterKeys { it is String }?.filterValues { it != null } as? Map<String, Any>

    @JvmStatic
    fun getMapProperty(key: String, obj: Map<*, *>?): Map<String, Any>? = getMap(key, obj)

    /** A tag's `computed_data`: the properties computed at send time (user, page, consent …). */
    @JvmStatic
    fun getComputedData(obj: Map<*, *>?): Map<String, String>? =
        getMap(COMPUTED_DATA_KEY, obj)?.mapValues { it.value.toString() }

    /**
     * Alias of getComputedData, whose values are turned into text with toString, so a JSON number
     * 1 becomes "1.0".
     */
    @JvmStatic
    fun getNestedMap(obj: Map<*, *>?): Map<String, String>? = getComputedData(obj)

    /** A tag's `user_properties`. */
    @JvmStatic
    fun getUserProperties(obj: Map<*, *>?): Map<String, String>? =
        getMap(USER_PROPERTIES_KEY, obj)?.mapValues { it.value.toString() }

    /** A date given as ISO 8601 text or as seconds since the epoch. */
    @JvmStatic
    fun getDate(key: String, obj: Map<*, *>?): Date? = when (val value = obj?.get(key)) {
        is Number -> Date((value.toDouble() * 1000).toLong())
        is String -> parseDate(value)
        else -> null
    }

    /**
     * Every Z becomes +00:00 so the XXX patterns can read it: "2020-01-02T03:04:05Z" fails the
     * millisecond pattern at the sign and parses with the second pattern. "2020-01-02" falls
     * through to the last pattern, giving midnight UTC. Numbers in getDate are seconds, so 1.5
     * gives 1500 ms.
     */
    private fun parseDate(text: String): Date? {
        for (pattern in DATE_PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            if (!pattern.endsWith("XXX")) format.timeZone = TimeZone.getTimeZone("UTC")
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them over.
            format.isLenient = false
            try {
                return format.parse(text.replace("Z", "+00:00")) ?: continue
            } catch (_: ParseException) {
            }
        }
        return null
    }

    /** The regular expression of a filter, or null when it does not compile. */
    @JvmStatic
    fun parseRegex(pattern: String): Regex? = try {
        // An invalid pattern throws PatternSyntaxException, a subclass of
        // IllegalArgumentException, so it becomes null.
        Regex(pattern)
    } catch (_: IllegalArgumentException) {
        null
    }

    @JvmStatic
    fun parseSelectionCode(code: String): Regex? = parseRegex(code)
}
