/*
 * Exposes the Date extension functions and the top-level epoch function as members of one object,
 * so callers can use object-style calls. Each member only forwards the call.
 */
package unnamed

import java.util.Date

/**
 * The date helpers of DateUtils.kt under the object name the account, receipt and favorites
 * managers call them by.
 */
object DateUtils {
    fun secondsSince(date: Date): Long = date.secondsSince()

    fun formatDate(date: Date): String = date.formatDate()

    /**
     * Gives the same result as defaultDate().
     */
    fun epoch(): Date = unnamed.epoch()

    /** The date used when none was ever stored: the epoch, so the elapsed time is always long. */
    fun defaultDate(): Date = unnamed.epoch()
}
