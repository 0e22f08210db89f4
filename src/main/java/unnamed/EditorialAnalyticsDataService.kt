package unnamed

interface EditorialAnalyticsDataService {
    val id : String?
    fun loadMap(key: String): Map<String, Any>?
    fun getMap(key: String):LinkedHashMap<String, Any>?
    fun getMapByKey(key : String): MutableMap<String, Any>?
    fun remove(key: String?)
    /**
     * Stores every entry of the given map, null values included.
     */
    fun storeAll(dataMap: Map<String, Any?>)
    fun mergeAll(map: Map<String, Any?>)
}
