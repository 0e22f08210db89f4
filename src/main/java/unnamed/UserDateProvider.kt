/*
 * Supplies the last sync date stored in user preferences, which may be null.
 */
package unnamed

import java.util.Date
import javax.inject.Inject

class UserDateProvider @Inject constructor(val userPreferences: PreferencesStore) :
    DateProvider {
    override fun getDate(): Date? {
        return userPreferences.lastSyncDate
    }
}
