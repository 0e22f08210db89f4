/*
 * Matches when today's weekday name appears in weekDays. The day is computed in the Europe/Paris
 * zone, or in the device's default zone when userTimezone is set. The three values go through
 * Parcel with the boolean stored as an int, and createFromParcel reads them back in the same
 * order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import java.util.Calendar
import java.util.TimeZone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class WeekDayStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "week_days") val weekDays: List<String>,
    @Json(name = "user_timezone") val userTimezone: Boolean = false,
) : StreamFilter() {
    @Suppress("unused")
    constructor() : this(arrayListOf("week_day"), ArrayList(), false)

    override fun matches() : Boolean {
        // Despite its name, paris holds a default-zone calendar when userTimezone is true.
        val paris = if (userTimezone) {
            Calendar.getInstance(TimeZone.getDefault())
        } else {
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        }
        val allWeekDays = listOf(
            "sunday",
            "monday",
            "tuesday",
            "wednesday",
            "thursday",
            "friday",
            "saturday",
        )
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is why the list starts with
        // sunday. For example, Monday gives 2, which maps to index 1, "monday".
        val todayDayIndex = paris.get(Calendar.DAY_OF_WEEK)
        // WeekDays are 1 based while ArrayList is 0 based, so we need to decrease.
        return if (todayDayIndex > allWeekDays.size) {
            false
        } else {
            val todayString = allWeekDays[todayDayIndex - 1]
            // The match is exact and case-sensitive, so an entry such as "Monday" never matches.
            weekDays.contains(todayString)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(type)
            writeStringList(weekDays)
            // Writes 1 for true and 0 for false. The reader treats any non-zero value as true.
            writeInt(if (userTimezone) 1 else 0)
        }
    }

    private class FilterCreator : Parcelable.Creator<WeekDayStreamFilter> {
        override fun createFromParcel(parcel: Parcel) =
                WeekDayStreamFilter(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0
                )

        override fun newArray(size: Int) =
                arrayOfNulls<WeekDayStreamFilter?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WeekDayStreamFilter> = FilterCreator()
    }
}
