/*
 * Holds a tab-bar pager entry that adds a content URL and a nav-bar-fold flag to the PagerItem
 * fields. Moshi can build it from JSON through the generated adapter, using the names in the @Json
 * annotations. It can also be written into an Android Parcel and rebuilt from it. The Parcel
 * layout is set by writeToParcel below, and CREATOR must read it back field by field in the same
 * order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRubricsPagerItem(
    @Json(name = "type") override val type: PagerItemType? = null,
    @Json(name = "id") override val id: String,
    @Json(name = "title") override val title: String,
    @Json(name = "parsing_filter") override val parsingFilter: StreamFilter?,
    @Json(name = "left_illustration") override val leftIllustration: ReusableIllustration? = null,
    @Json(name = "disable_nav_bar_fold") val disableNavBarFold: Boolean = false,
    @Json(name = "content_url") val contentUrl: String
) : PagerItem(type, id, title, parsingFilter, leftIllustration) {

    /**
     * Writes the whole layout itself rather than calling the PagerItem version, so the two extra
     * fields come after the shared ones. The order is a 0/1 presence int for type, then id, title,
     * filter, illustration, the flag as an int, and contentUrl.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeParcelable(parsingFilter, flags)
        parcel.writeParcelable(leftIllustration, flags)
        parcel.writeInt(if (disableNavBarFold) 1 else 0)
        parcel.writeString(contentUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRubricsPagerItem> =
            object : Parcelable.Creator<MyRubricsPagerItem> {
                override fun createFromParcel(parcel: Parcel): MyRubricsPagerItem {
                    // Mirrors the write order exactly. A leading 0 means type was null and nothing
                    // more was written for it; any other value means a PagerItemType follows. The
                    // !! reads expect the non-null strings that writeToParcel wrote and throw
                    // otherwise.
                    val type = when(parcel.readInt()) {
                        0 -> null
                        else -> PagerItemType.CREATOR.createFromParcel(parcel)
                    }
                    return MyRubricsPagerItem(
                        type = type,
                        id = parcel.readString()!!,
                        title = parcel.readString()!!,
                        parsingFilter = parcel.readParcelable(MyRubricsPagerItem::class.java.classLoader),
                        leftIllustration = parcel.readParcelable(MyRubricsPagerItem::class.java.classLoader),
                        disableNavBarFold = parcel.readInt() != 0,
                        contentUrl = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MyRubricsPagerItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
