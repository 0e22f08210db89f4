/*
 * Describes a pager item that shows web content from a URL, adding contentUrl and a nav-bar fold
 * flag to the fields it passes to PagerItem. It also implements parcel writing and reading.
 * writeToParcel and createFromParcel must handle the same fields in the same order. Because type
 * may be null, it is preceded by a 0/1 presence marker.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An adapter is generated from the Json names. Fields with defaults may be absent from JSON.
 */
@JsonClass(generateAdapter = true)
data class WebviewPagerItem(
    @Json(name = "type") override val type: PagerItemType? = null,
    @Json(name = "id") override val id: String,
    @Json(name = "title") override val title: String,
    @Json(name = "parsing_filter") override val parsingFilter: StreamFilter?,
    @Json(name = "left_illustration") override val leftIllustration: ReusableIllustration? = null,
    @Json(name = "content_url") val contentUrl: String,
    @Json(name = "disable_nav_bar_fold") val disableNavBarFold: Boolean = false
) : PagerItem(
    type = type,
    id = id,
    title = title,
    parsingFilter = parsingFilter,
    leftIllustration = leftIllustration,
) {
    /**
     * Field order: marker and type, id, title, parsing filter, left illustration, content URL, and
     * the fold flag as an int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (type) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The null case was handled by the branch above, so the !! here applies only to a
                // non-null type.
                type!!.writeToParcel(out, flags)
            }
        }
        out.writeString(id)
        out.writeString(title)
        out.writeParcelable(parsingFilter, flags)
        out.writeParcelable(leftIllustration, flags)
        out.writeString(contentUrl)
        out.writeInt(if (disableNavBarFold) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WebviewPagerItem> {
        override fun createFromParcel(parcel: Parcel): WebviewPagerItem {
            // Values are read back in exactly writeToParcel's order; a mismatch would shift every
            // field read after it.
            return WebviewPagerItem(
                type = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // A marker of 1 means the type's own fields follow, and PagerItemType's
                        // creator consumes them.
                        PagerItemType.CREATOR.createFromParcel(parcel)
                    }
                },
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                parsingFilter = parcel.readParcelable(WebviewPagerItem::class.java.classLoader),
                leftIllustration = parcel.readParcelable(WebviewPagerItem::class.java.classLoader),
                contentUrl = parcel.readString()!!,
                disableNavBarFold = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls sized for the platform to fill when unparcelling arrays of
         * items.
         */
        override fun newArray(size: Int): Array<WebviewPagerItem?> {
            return arrayOfNulls(size)
        }
    }
}
