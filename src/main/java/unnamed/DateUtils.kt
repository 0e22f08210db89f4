package unnamed

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val ZERO = 0
private val CET_ZONE = TimeZone.getTimeZone("CET")

/**
 * The Unix epoch, midnight UTC on 1 January 1970.
 */
fun epoch(): Date = Date(ZERO.toLong())

/**
 * Gets the number of seconds between this date and now.
 *
 * @return the number of seconds between that date and now
 */
fun Date.secondsSince(): Long = (Date().time - time) / 1000L

/**
 * Parses a date from this string.
 *
 * @return the parsed date if any, else null
 */
fun String.parseDate(): Date? {
    // A new formatter per call, since SimpleDateFormat is not thread-safe; text without
    // milliseconds and a zone offset fails and returns null.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Formats in the device default time zone, not Paris, so parseDate and this are not symmetric in
 * zone.
 */
fun Date.formatDate(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.FRANCE).format(this)
