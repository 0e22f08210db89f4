/*
 * Builds an insertion-ordered map of category flags from the source's "categories" entry, or
 * returns null when that entry is missing or is not a map.
 */
package unnamed

class CategoriesProvider(
    private val source: Map<String, Any?>,
) : () -> Map<String, Boolean?>? {

    override fun invoke(): Map<String, Boolean?>? {
        val categories = source["categories"] as? Map<*, *> ?: return null
        return LinkedHashMap<String, Boolean?>().apply {
            categories.forEach { entry ->
                put(entry.key as String, entry.value?.toBooleanOrNull())
            }
        }
    }

}
