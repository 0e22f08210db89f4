/*
 * Decides whether consent has been granted for a set of category names, taking the answers from
 * the container inherited from StreamFilter, and parcels the categories and mode. Mode ANY needs
 * one granted category, and ALL needs every one.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import unnamed.ConsentCategoryMode as ConsentMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentCategoriesStreamFilter(
    @Json(name = "categories") val categories: List<String> = listOf(),
    @Json(name = "mode") val mode: ConsentMode = ConsentMode.ANY
) : StreamFilter() {

    override fun matches(): Boolean {
        // With no container, or with no categories, the filter never matches.
        val consentContainer = container ?: return false

        if (categories.isEmpty()) return false

        // no consent is known yet for any of the categories
        if (categories.all { consentContainer.consentFor(it) == null }) return false

        // Unknown consent counts as false here: with categories a and b, where a is granted and b
        // is unknown, ANY gives true and ALL gives false.
        return when (mode) {
            ConsentMode.ANY -> categories
                .any { consentContainer.consentFor(it) ?: false }

            ConsentMode.ALL -> categories
                .all { consentContainer.consentFor(it) ?: false }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(categories)
        // The mode travels as its constant name and is restored with valueOf, so renaming a
        // constant breaks the reading of parcels written before the rename.
        out.writeString(mode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentCategoriesStreamFilter> =
            ConsentCategoriesStreamFilterCreator()
    }

    class ConsentCategoriesStreamFilterCreator :
        Parcelable.Creator<ConsentCategoriesStreamFilter> {
        override fun createFromParcel(parcel: Parcel): ConsentCategoriesStreamFilter =
            ConsentCategoriesStreamFilter(
                categories = parcel.createStringArrayList()!!,
                mode = ConsentMode.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<ConsentCategoriesStreamFilter?> =
            arrayOfNulls(size)
    }
}
