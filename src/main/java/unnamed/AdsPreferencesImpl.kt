/*
 * Reads through the injected preferences store on every access, so the date is never cached in
 * this class.
 */
package unnamed

import java.util.Date
import javax.inject.Inject

/**
 * The ads' view of the user preferences store: the date kept there is the one the consent was
 * given (null or Date(0) when none was).
 */
class AdsPreferencesImpl @Inject constructor(
    private val userPreferences: PreferencesStore,
) : AdsPreferences {
    override val consentDate: Date?
        get() = userPreferences.getLastSyncDate()
}
