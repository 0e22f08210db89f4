/*
 * Stores the current configuration id and a one-shot first-launch flag through the storage
 * service, under keys prefixed with its namespace; reading an unset current id yields the injected
 * default string.
 */
package unnamed

import javax.inject.Inject

class DefaultConfigurationStore @Inject constructor(
    private val defaultStorageService: DefaultStorageService,
    private val defaultPreferences: String,
) : ConfPreferences {
    private val currentConfKey = "${defaultStorageService.namespace}.configuration.current_conf"
    private val firstLaunchKey = "${defaultStorageService.namespace}.configuration.first_launch_for_remove_conf"

    override fun consumeFirstLaunchFlag(): Boolean {
        // A missing or null value counts as true, so the first call returns true and writes false,
        // and every later call returns false.
        val isFirst = defaultStorageService.getValue<Boolean>(firstLaunchKey, true) ?: true
        if (isFirst) {
            defaultStorageService.write(firstLaunchKey, false)
        }
        return isFirst
    }

    override fun setCurrent(confId: String) {
        defaultStorageService.write(currentConfKey, confId)
    }

    override fun getCurrent(): String =
        defaultStorageService.getValue(currentConfKey, defaultPreferences)
            ?: defaultPreferences

    override fun remove() {
        defaultStorageService.clear(currentConfKey)
    }
}
