/*
 * Thin KeyValueStore adapter that passes each key and value straight to PreferencesStore, adding
 * no prefix or cache, so a null value goes through unchanged.
 */
package unnamed

import javax.inject.Inject

/**
 * The pager's stored values, e.g. the last editorial page shown in each tab pager, kept in the
 * app's preferences under the pager's key.
 */
class PagerPreferences @Inject constructor(
    private val preferencesStore: PreferencesStore,
) : KeyValueStore {

    override fun put(key: String, value: String?) {
        preferencesStore.putString(key, value)
    }

    override fun get(key: String): String? = preferencesStore.getStringValue(key)
}
