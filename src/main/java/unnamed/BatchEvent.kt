/*
 * Immutable event record with a name, optional label, properties, tags, computed data and a
 * background flag.
 */
package unnamed

data class BatchEvent(
    val name: String,
    val label: String?,
    val properties: Map<String, Any>,
    val tags: List<String>,
    val computedData: Map<String, String>,
    val allowedInBackground: Boolean
) {
    companion object
}
