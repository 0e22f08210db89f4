/*
 * Stores typed values in the app's default SharedPreferences and passes change notifications to
 * registered callbacks. put branches on the value's runtime type and writes Date as epoch
 * milliseconds and Map as JSON text. unwrap reverses this by branching on the requested KClass.
 * Failures are reported to ErrorReporter, not thrown, and every change key is passed to each
 * callback added through observeDataSource.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.json.JSONObject
import java.util.Date
import kotlin.reflect.KClass

class SharedPreferencesStore(private val context: Context): DefaultStorageService, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Callbacks added through observeDataSource; additions lock the list itself.
     */
    private val addObserver: MutableList<(String) -> Unit> = mutableListOf()

    init {
        // This works before the preferences declaration because that property is a getter with no
        // backing field.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun observeDataSource(dataSourceDidChangeObserver: (String) -> Unit) {
        synchronized(addObserver) {
            addObserver.add(dataSourceDidChangeObserver)
        }
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <T> unwrap(key: String, default: T?, type: KClass<*>): T? {
        // An absent key yields the caller's default, so the fallback values passed to the getters
        // below only fill their signatures.
        if (!contains(key)) return default

        // A stored type that differs from the requested one, such as a String read as Int, makes
        // the getter throw; the catch then returns null, not default.
        return try {
            when(type) {
                String::class -> preferences.getString(key, default as? String) as? T
                Boolean::class -> preferences.getBoolean(key, default as? Boolean ?: false) as T
                Int::class -> preferences.getInt(key, default as? Int ?: -1) as T
                Float::class -> preferences.getFloat(key, default as? Float ?: -1F) as T
                Long::class -> preferences.getLong(key, default as? Long ?: -1L) as T
                Date::class -> {
                    // put stores dates as epoch milliseconds, so the Date is rebuilt from that
                    // Long.
                    val millis = preferences.getLong(key, default as? Long ?: 0L)
                    Date(millis) as T
                }
                Set::class -> preferences.getStringSet(key, null) as? T
                HashSet::class -> preferences.getStringSet(key, null) as? T
                Map::class -> {
                    // Parses the JSON text written by put, so {"a":1} becomes a=1; blank text
                    // gives an empty map, and nested objects stay JSONObject values.
                    val jsonString = preferences.getString(key, "")
                    val map = mutableMapOf<String, Any?>()
                    if (jsonString?.isNotBlank() == true) {
                        val jsonObject = JSONObject(jsonString)
                        for (jsonKey in jsonObject.keys()) {
                            val jsonElement = jsonObject.get(jsonKey)
                            map[jsonKey] = jsonElement
                        }
                    }
                    map as T
                }
                else -> {
                    ErrorReporter.report("Failed to unwrap value for $key, not implemented for ${type.simpleName}")
                    null
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report("Failed to unwrap value for key $key [${type.simpleName}], ${e.printStackTrace()}")
            null
        }
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun getAll(): Map<String, *> {
        return preferences.all
    }

    override fun put(key: String, value: Any?) {
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            edit { remove(key) }
        } else {
            try {
                when(value) {
                    is String -> edit { it.putString(key, value) }
                    is Boolean -> edit { it.putBoolean(key, value) }
                    is Int -> edit { it.putInt(key, value) }
                    is Float -> edit { it.putFloat(key, value) }
                    is Long -> edit { it.putLong(key, value) }
                    is Date -> edit { it.putLong(key, value.time) }
                    is Set<*> -> edit { it.putStringSet(key, value as? Set<String>) }
                    is Map<*, *> -> {
                        // mapOf("a" to 1) is stored as the text {"a":1}, which the Map branch of
                        // unwrap parses back.
                        val jsonObject = JSONObject(value)
                        edit { it.putString(key, jsonObject.toString()) }
                    }
                    else -> {
                        // Unsupported types are reported, and nothing is written.
                        ErrorReporter.report("Failed to saved $value for $key, not implemented for ${value.javaClass}")
                    }
                }
            } catch (e: Exception) {
                ErrorReporter.report("Failed to saved $value for $key, ${e.printStackTrace()}")
            }
        }
    }

    override fun removeAll(keys: List<String>) {
        // One editor and one apply commit every removal together; an empty list changes nothing.
        val editor = preferences.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }

    override fun getDefaultsKeyPrefix(): String { return "com.courrierinternational" }

    private fun edit(function: (SharedPreferences.Editor) -> Unit) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().let { editor ->
            function(editor)
            editor.apply()
        }
    }

    /**
     * Looked up again on every access instead of cached.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The loop runs over a copy, so a callback added during dispatch is first called on the next
     * change.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Observers get the key as delivered, null included
        addObserver.toList().forEach { block -> (block as (String?) -> Unit)(key) }
    }
}
