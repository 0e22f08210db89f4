/*
 * Persists when an update incentive was last displayed, storing epoch milliseconds under a key
 * built from the storage prefix.
 */
package unnamed

import java.util.Date
import unnamed.DefaultStorageService as StorageService
import unnamed.ForcedUpdatePreferences as IncentiveToUpdateDateStoreContract

class IncentiveToUpdateDateStore(val defaultStorageService: StorageService) : IncentiveToUpdateDateStoreContract {
    val key: String = defaultStorageService.keyPrefix() + ".versionchecker.last_displayed_incentive_to_update"

    /**
     * A missing or null stored value reads back as Date(0), the epoch.
     */
    override var lastDisplayedDate: Date
        get() = Date(defaultStorageService.get(key, 0L, Long::class) ?: 0L)
        set(value) {
            val time = value.time
            defaultStorageService.write(key, time)
        }
}
