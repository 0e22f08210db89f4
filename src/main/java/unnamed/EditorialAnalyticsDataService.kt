/*
 * Declares string-keyed storage of editorial analytics maps, with loading, building, removal, bulk
 * storing and merging, plus an identifier.
 */
package unnamed

interface EditorialAnalyticsDataService {
    fun getId(): String?
    fun loadMap(key: String): Map<String, Any>?
    fun buildMap(key: String): LinkedHashMap<String, Any?>?
    fun loadMapByKey(key: String): Map<String, Any>?
    fun remove(key: String?)
    fun storeAll(dataMap: Map<String, Any>)
    fun mergeAll(map: Map<String, Any>)
}
