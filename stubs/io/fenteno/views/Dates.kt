// Stand-in for the date helpers of io.fenteno.views in the Fenteno SDK (not served by any registry).
package io.fenteno.views

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private fun iso8601(): SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** Now. */
fun getCurrentDate(): Date = Date()

/** This date as an ISO 8601 UTC string. */
fun Date.toISO8601(): String = iso8601().format(this)

/** Parses an ISO 8601 UTC string; null when it cannot be parsed. */
fun String.toDate(): Date? = try {
    iso8601().parse(this)
} catch (e: ParseException) {
    null
}
