/*
 * Combines child filters with a logical OR and carries them through Android parcels and JSON.
 * matches asks each child in list order and stops at the first one that matches. writeToParcel
 * lays out the type list, then a child count, then each child, and the nested creator reads them
 * back in that same order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable

import fr.torralio.foundation.filters.StreamFilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "filters") val filters: List<StreamFilter>
) : StreamFilter() {

    override fun matches(): Boolean {
        // An empty filters list gives false, since any finds nothing to match.
        return filters.any { it.matches() }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        // The count goes first so the creator knows how many children to read back.
        out.writeInt(filters.size)
        filters.forEach {
            out.writeParcelable(it, flags)
        }
    }

    /**
     * The default instance has type ["or"] and no children, so it never matches.
     */
    constructor() : this(arrayListOf("or"), arrayListOf())

    class OrStreamFilterCreator : Parcelable.Creator<OrStreamFilter> {
        override fun createFromParcel(parcel: Parcel): OrStreamFilter {
            val type = parcel.createStringArrayList()
            val sizeFilter = parcel.readInt()
            // The element type is nullable because readParcelable can return null; the list is
            // cast to non-null below.
            val filterList = ArrayList<StreamFilter?>(sizeFilter)
            for (i in 0 until sizeFilter) {
                // Children are read with this class's loader so that each child's own CREATOR can
                // be found.
                filterList.add(parcel.readParcelable(OrStreamFilter::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return OrStreamFilter(type!!, filterList as List<StreamFilter>)
        }

        override fun newArray(size: Int): Array<OrStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrStreamFilter> = OrStreamFilterCreator()
    }
}
