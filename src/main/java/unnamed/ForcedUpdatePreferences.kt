/*
 * ForcedUpdateManager reads this date to time the incentive and sets it to now in reset.
 */
package unnamed

import java.util.Date

/**
 * Remembers when the update incentive was last shown, so that it shows again only once the
 * configuration's deprecated timeout has passed.
 */
interface ForcedUpdatePreferences {
    var lastDisplayedDate: Date
}
