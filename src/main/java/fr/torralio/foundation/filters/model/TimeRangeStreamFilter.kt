/*
 * Matches according to whether the current time of day falls inside or outside a window given in
 * seconds since midnight, and round-trips through Parcel and JSON. matches reads the clock in
 * either the device's default zone or Europe/Paris, converts it to seconds, and compares it with
 * startTime and endTime according to mode. The Parcel holds type, the mode name, start, end and
 * the timezone flag as an int, and the creator reads them in the same order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable

import fr.torralio.foundation.filters.StreamFilter

import java.util.Calendar
import java.util.TimeZone

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.StreamDirection as TimeRangeMode

@JsonClass(generateAdapter = true)
class TimeRangeStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "mode") val mode: TimeRangeMode,
    @Json(name = "start_time") val startTime: Float,
    @Json(name = "end_time") val endTime: Float,
    @Json(name = "user_timezone") val userTimezone: Boolean = false
) : StreamFilter() {

    override fun matches(): Boolean {
        // When userTimezone is true, the device zone is used. When it is false, the zone is fixed
        // to Europe/Paris whatever the device setting.
        val calendar = if (userTimezone) {
            Calendar.getInstance(TimeZone.getDefault())
        } else {
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        }
        // Seconds elapsed since midnight
        val now = (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)).toFloat()
        // The window is half-open: the start is included and the end is excluded. For example,
        // with start 28800 and end 64800, IN mode matches from 08:00:00 through 17:59:59. If start
        // is above end, IN never matches and OUT always does.
        return when (mode) {
            TimeRangeMode.IN -> now >= startTime && now < endTime
            TimeRangeMode.OUT -> now < startTime || now >= endTime
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeString(mode.name)
        out.writeFloat(startTime)
        out.writeFloat(endTime)
        // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (userTimezone) 1 else 0)
    }

    /**
     * The default window runs from 0 to 86400 in IN mode and covers the whole day, because seconds
     * since midnight never reach 86400.
     */
    constructor() : this(arrayListOf("time_range"), TimeRangeMode.IN, 0.0f, 86400.0f, false)

    class TimeRangeStreamFilterCreator : Parcelable.Creator<TimeRangeStreamFilter> {
        override fun createFromParcel(parcel: Parcel): TimeRangeStreamFilter {
            return TimeRangeStreamFilter(
                    parcel.createStringArrayList()!!,
                    TimeRangeMode.valueOf(parcel.readString()!!),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TimeRangeStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRangeStreamFilter> = TimeRangeStreamFilterCreator()
    }
}
