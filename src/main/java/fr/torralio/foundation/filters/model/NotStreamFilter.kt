/*
 * Inverts another filter: matches() returns the opposite of the wrapped filter's answer, and the
 * wrapped filter travels with it through JSON and Parcel. writeParcelable records the inner
 * filter's concrete class, so reading restores it through that class's own CREATOR.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotStreamFilter(
    @Json(name = "type")
    val type: List<String> = arrayListOf("not"),
    @Json(name = "filter")
    val filter: StreamFilter = StreamFilter()
) : StreamFilter() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotStreamFilter> = ParcelCreator()
    }

    /**
     * Example: wrapping a DeviceTypeStreamFilter that has no container, whose matches() is false,
     * makes this return true, so the wrapped filter's not-ready false turns into a match.
     */
    override fun matches(): Boolean = !filter.matches()

    class ParcelCreator : Parcelable.Creator<NotStreamFilter> {

        override fun createFromParcel(parcel: Parcel): NotStreamFilter {
            return NotStreamFilter(
                parcel.createStringArrayList()!!,
                parcel.readParcelable<StreamFilter>(NotStreamFilter::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<NotStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringList(type)
            writeParcelable(filter, flags)
        }
    }
}
