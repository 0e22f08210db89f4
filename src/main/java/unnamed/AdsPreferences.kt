/*
 * Implementations return null when they hold no date.
 */
package unnamed

import java.util.Date

/**
 * What the ads keep on the device: the date the consent was given.
 */
interface AdsPreferences {
    val consentDate: Date?
}
