/*
 * Static helpers that Java can call, each a lookup followed by a safe cast. A null map gives null,
 * just as a missing key does.
 */
package unnamed

/**
 * Reads typed values out of the loosely typed maps the web pages post (consent choices, article
 * messages); a missing key or a value of another type gives null.
 */
object MapReader {
    @JvmStatic
    fun getString(key: String, map: Map<String, Any?>?): String? = map?.get(key) as? String

    /** Any number is read as an Int (web pages post numbers as Double or Long). */
    @JvmStatic
    fun getInt(key: String, map: Map<String, Any?>?): Int? = (map?.get(key) as? Number)?.toInt()

    @JvmStatic
    fun getMap(key: String, map: Map<String, Any?>?): Map<String, Any?>? {
        // A value of any Map type passes this check, whatever its key type.
        val value = map?.get(key) as? Map<*, *> ?: return null
        // Keys are rebuilt with toString, so {1: "a"} gives {"1": "a"}. A null key becomes "null",
        // and when two keys print the same, the later one wins.
        return value.entries.associate { it.key.toString() to it.value }
    }

    /**
     * The cast is unchecked, so any List passes, whatever the types of its items.
     */
    @JvmStatic
    fun getList(key: String, map: Map<String, Any?>?): List<Any?>? = map?.get(key) as? List<Any?>

    /** A single string is read as a one-item list. */
    @JvmStatic
    fun getStringList(key: String, map: Map<String, Any?>?): List<String>? = when (val value = map?.get(key)) {
        is String -> listOf(value)
        is List<*> -> value.filterIsInstance<String>()
        else -> null
    }
}
