/*
 * Defines a string store that maps each key to a nullable value.
 */
package unnamed

interface KeyValueStore {
    fun put(key: String, value: String?)
    fun get(key: String): String?
}
