/*
 * Helpers for the consent code: an insertion-ordered copy of a map, elapsed seconds since a date,
 * a scope built from a context, and date parsing that tries several patterns.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The entries of this map in their order, as a [LinkedHashMap]. */
fun <K, V> Map<K, V>.toLinkedMap(): LinkedHashMap<K, V> = LinkedHashMap(this)

/** Seconds elapsed since this date. */
fun Date.since(): Double = (System.currentTimeMillis() - time) / 1000.0

/** A scope running on this context. */
fun CoroutineContext.createScope(): CoroutineScope = CoroutineScope(this)

/**
 * Parses an ISO 8601 date ("2024-01-31T10:00:00Z", with or without milliseconds or a zone offset);
 * throws [java.text.ParseException] when it cannot.
 */
fun String.toDate(): Date {
    // Patterns are tried from most to least specific, all in UTC unless the text has its own
    // offset. For example, 2024-01-31T10:00:00 fails the first three and is read by the last as
    // 10:00 UTC.
    val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")
    var lastError: java.text.ParseException? = null
    for (pattern in patterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)!!
        } catch (e: java.text.ParseException) {
            lastError = e
        }
    }
    // patterns is non-empty, so reaching this line means every try failed, and the last pattern's
    // error is rethrown.
    throw lastError!!
}
