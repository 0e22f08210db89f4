/*
 * Describes a pager item that targets a rubric, adding a rubric id and a nav-bar-fold switch to
 * the shared PagerItem fields. Moshi reads it from JSON through a generated adapter that uses the
 * @Json key names. Android parcels carry it through a hand-written Creator, which must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type and leftIllustration default to null and disableNavBarFold defaults to false, so the JSON
 * may leave those keys out; id, title and rubricId have no default.
 */
@JsonClass(generateAdapter = true)
data class RubricPagerItem(
    @Json(name = "type")
    override val type: PagerItemType? = null,
    @Json(name = "id")
    override val id: String,
    @Json(name = "title")
    override val title: String,
    @Json(name = "parsing_filter")
    override val parsingFilter: StreamFilter?,
    @Json(name = "left_illustration")
    override val leftIllustration: ReusableIllustration? = null,

    @Json(name = "rubric_id")
    val rubricId: String,
    @Json(name = "disable_nav_bar_fold")
    val disableNavBarFold: Boolean = false,
    ) : PagerItem(
    type = type,
    id = id,
    title = title,
    parsingFilter = parsingFilter,
    leftIllustration = leftIllustration
) {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RubricPagerItem> = Creator()
    }

    class Creator : Parcelable.Creator<RubricPagerItem> {
        /**
         * A leading 0 means no type was written; otherwise the type's own fields follow and
         * PagerItemType.CREATOR reads them. readString()!! throws if the parcel holds null, which
         * matches the non-null id, title and rubricId.
         */
        override fun createFromParcel(parcel: Parcel): RubricPagerItem =
            RubricPagerItem(
                type =
                if (parcel.readInt() == 0) null else PagerItemType.CREATOR.createFromParcel(
                    parcel
                ),
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                parsingFilter = parcel.readParcelable(RubricPagerItem::class.java.classLoader),
                leftIllustration = parcel.readParcelable(RubricPagerItem::class.java.classLoader),
                rubricId = parcel.readString()!!,
                disableNavBarFold = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<RubricPagerItem?> = arrayOfNulls(size)
    }

    /**
     * Fields go out in the order createFromParcel reads them back, so adding a property means
     * changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is written inline through its own writeToParcel, right after the presence
            // flag that createFromParcel checks first.
            type.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeParcelable(parsingFilter, flags)
        parcel.writeParcelable(leftIllustration, flags)
        parcel.writeString(rubricId)
        // The boolean is written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (disableNavBarFold) 1 else 0)
    }
}
