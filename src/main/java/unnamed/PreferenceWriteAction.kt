/*
 * Writes one value into mutable preferences, treating null as removal of the key, and then
 * notifies the settings store.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceWriteAction(
    private val value: Any?,
    private val key: Preferences.Key<Any?>,
    private val dataStore: SettingsStore
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        when {
            value != null -> preferences[key] = value
            else -> preferences.remove(key)
        }

        // This runs after the set or remove, so the store sees the updated preferences.
        SettingsStore.onPreferencesWritten(dataStore, preferences)
    }
}
