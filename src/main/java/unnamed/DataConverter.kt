/*
 * Contract for turning a mapped value, with optional override input and a named merge strategy,
 * into a value or map.
 */
package unnamed

interface DataConverter {

    fun convert(key: String, mapValue: Any?, inputToOverride: Map<String, Any?>?, mergeStrategy: String): Any?

    fun convertToMap(mapKey: Map<String, String>, mapValue: Any?, inputToOverride: Map<String, Any?>?, mergeStrategy: String): LinkedHashMap<String, Any>
}
