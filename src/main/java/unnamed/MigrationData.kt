/*
 * Describes a preference to move from oldKey to newKey and reads the old value by the requested
 * Kotlin class.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.reflect.KClass

data class MigrationData<out T : Any>(
    val oldKey: String,
    val newKey: String,
    val clazz: KClass<@UnsafeVariance T>
) {

    /**
     * contains is checked first, so defaults such as false or -1 are never returned for a missing
     * key.
     */
    fun unwrap(sharedPref: SharedPreferences): T? = when {
        !sharedPref.contains(oldKey) -> null
        clazz == String::class -> sharedPref.getString(oldKey, null) as? T
        clazz == Boolean::class -> sharedPref.getBoolean(oldKey, false) as T
        clazz == Int::class -> sharedPref.getInt(oldKey, -1) as T
        clazz == Float::class -> sharedPref.getFloat(oldKey, -1f) as T
        clazz == Long::class -> sharedPref.getLong(oldKey, -1L) as T
        // The stored Long is treated as epoch milliseconds, for example 0 gives the epoch itself.
        clazz == java.util.Date::class -> java.util.Date(sharedPref.getLong(oldKey, 0)) as? T
        clazz == Set::class -> sharedPref.getStringSet(oldKey, null) as? T
        clazz == HashSet::class -> sharedPref.getStringSet(oldKey, null) as? T
        else -> {
            // Any class not listed, such as Double, is reported and yields null.
            ErrorReporter.error("Failed to unwrap value for $oldKey, not implemented for ${clazz.simpleName}")
            null
        }
    }
}
