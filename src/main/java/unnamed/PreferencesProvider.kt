/*
 * Copies the nested map under "preferences" into a new LinkedHashMap on each call, so the caller
 * gets its own map rather than a view of the source.
 */
package unnamed

/**
 * Reads the IAB TCF preferences (the IABTCF_ keys) the consent page posts under "preferences";
 * null when absent or not a map. Keeps the posted key order.
 */
class PreferencesProvider(
    private val source: Map<String, Any?>,
) : () -> Map<String, Any?>? {

    override fun invoke(): Map<String, Any?>? {
        // A missing key, a null value or a non-map all give null here; a non-String key later
        // throws ClassCastException.
        val preferences = source["preferences"] as? Map<*, *> ?: return null
        return LinkedHashMap<String, Any?>().apply {
            preferences.forEach { entry ->
                put(entry.key as String, entry.value)
            }
        }
    }
}
