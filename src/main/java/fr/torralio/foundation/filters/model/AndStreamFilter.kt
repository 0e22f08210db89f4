/*
 * Combines child stream filters so that the whole matches only when every child matches, and
 * carries them across Android parcels and, through Moshi annotations, JSON. The parcel form is the
 * type list, then a count, then each child written as its own Parcelable, and the creator reads
 * them back in that same order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AndStreamFilter(@Json(name = "type") val type: List<String> = arrayListOf("and"),
                      @Json(name = "filters") val filters: List<StreamFilter> = arrayListOf()) : StreamFilter() {

    // region class methods

    override fun matches(): Boolean {
        // An empty filters list makes this true, since all() holds when there is nothing to check.
        return filters.all { it.matches() }
    }

    // endregion

    // region Parcelable

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        // The count tells the creator how many parcelables to read back.
        out.writeInt(filters.size)
        filters.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndStreamFilter> = AndStreamFilterCreator()
    }

    class AndStreamFilterCreator : Parcelable.Creator<AndStreamFilter> {
        override fun createFromParcel(parcel: Parcel): AndStreamFilter {
            val type = parcel.createStringArrayList()
            val filtersSize = parcel.readInt()
            val filters = ArrayList<StreamFilter>(filtersSize)
            repeat(filtersSize) {
                filters.add(parcel.readParcelable(AndStreamFilter::class.java.classLoader)!!)
            }
            return AndStreamFilter(type!!, filters)
        }

        override fun newArray(size: Int): Array<AndStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
