/*
 * Matches when the current time falls inside a date window that includes its start and excludes
 * its end, or outside it when the mode is OUT, and parcels its type list, mode and both dates. The
 * dates travel as Serializable objects and the mode as its name, and they are read back in the
 * order they were written.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import java.util.Date
import unnamed.StreamDirection as DateRangeMode
import unnamed.epoch
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DateRangeStreamFilter(@Json(name = "type") val type: List<String> = arrayListOf("date_range"),
                            @Json(name = "mode") val mode: DateRangeMode = DateRangeMode.IN,
                            @Json(name = "start_date") val startDate: Date = epoch(),
                            @Json(name = "end_date") val endDate: Date = Date(Long.MAX_VALUE)) : StreamFilter() {
    // region class methods

    override fun matches(): Boolean {
        // The time is read fresh on each call, so the same filter can give different results on
        // different calls.
        val now = Date()
        return when (mode) {
            // The window is half-open: with start 100 and end 200 in milliseconds, a now of 100
            // matches IN and a now of 200 does not, so OUT matches at 200.
            DateRangeMode.IN -> now >= startDate && now < endDate
            DateRangeMode.OUT -> !(now >= startDate && now < endDate)
        }
    }

    // endregion

    // region Parcelable

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeString(mode.name)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeStreamFilter> = DateRangeStreamFilterCreator()
    }

    class DateRangeStreamFilterCreator : Parcelable.Creator<DateRangeStreamFilter> {
        override fun createFromParcel(parcel: Parcel): DateRangeStreamFilter = DateRangeStreamFilter(
            type = parcel.createStringArrayList()!!,
            mode = DateRangeMode.valueOf(parcel.readString()!!),
            startDate = parcel.readSerializable() as Date,
            endDate = parcel.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<DateRangeStreamFilter?> = arrayOfNulls(size)
    }

    // endregion
}
