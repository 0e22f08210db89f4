package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 1)
class OptionalPropertyDateAdapter {
    @FromJson
    @OptionalPropertyDate
    fun fromJson(value: Any?): Date? {
        // Non-string input, including null, gives null.
        return if (value !is String) {
            null
        } else try {
            // The pattern uses the device default locale and time zone, e.g. "2020-05-01T10:30" is
            // read as local time. parse stops after the pattern, so trailing seconds or a zone
            // suffix are ignored.
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm",
                Locale.getDefault()
            ).parse(value) // Check that the date in parsable or not
        } catch (e: ParseException) {
            null // The date is not in right format so return null
        }
    }

    @ToJson
    fun toJson(@OptionalPropertyDate value: Date?): Date? {
        return value
    }
}
