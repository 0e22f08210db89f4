/*
 * Matches when the owner's user selection code fits a regular expression, and round-trips through
 * Parcel and JSON. The Parcel stores the type list followed by the Regex as a Java-serialized
 * object, and the creator reads them back in that order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable

import fr.torralio.foundation.filters.StreamFilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectionCodeStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "selection_code") val selectionCode: Regex
) : StreamFilter() {

    // Without injected attributes the filter never matches.
    override fun matches(): Boolean {
        return owner?.userSelectionCode?.let {
            // Regex.matches requires the whole code to match, not a part of it. For example, the
            // pattern A\d matches "A1" but not "A12".
            selectionCode.matches(it)
        } ?: false
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeSerializable(selectionCode)
    }

    /**
     * The default pattern is empty, so only an empty selection code would match.
     */
    constructor() : this(arrayListOf("user_selection_code"), Regex(""))

    class SelectionCodeStreamFilterCreator : Parcelable.Creator<SelectionCodeStreamFilter> {
        override fun createFromParcel(parcel: Parcel): SelectionCodeStreamFilter {
            // The cast throws if the serialized value read back is not a Regex.
            return SelectionCodeStreamFilter(parcel.createStringArrayList()!!, parcel.readSerializable() as Regex)
        }

        override fun newArray(size: Int): Array<SelectionCodeStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionCodeStreamFilter> = SelectionCodeStreamFilterCreator()
    }
}
