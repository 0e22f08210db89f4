/*
 * The ids and TC string are read-only, while the update date, category flags and version are
 * writable. Separate calls set up the storage and clear the module's keys.
 */
package unnamed

import java.util.Date

/**
 * Where the consent choices are kept: the module's `.cmp.*` keys and the IAB TCF keys.
 */
interface ConsentStorage {
    val userId: String?

    val cmpSdkId: Int?

    var lastUpdate: Date?

    val tcString: String?

    var categories: Map<String, Boolean?>

    var version: Int?

    fun getCmpSdkVersion(): Int?

    fun setUserId(userId: String?)

    fun setPreferences(value: Map<String, Any?>)

    fun initialize()

    fun clearCmpKeys()
}
