/*
 * A function object that builds a new PreferencesStore2 over the same DataStore each time it is
 * invoked.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesStoreFactory(private val dataStore: DataStore<Preferences>) : () -> PreferencesStore2 {
    override fun invoke(): PreferencesStore2 = PreferencesStore2(dataStore)
}
