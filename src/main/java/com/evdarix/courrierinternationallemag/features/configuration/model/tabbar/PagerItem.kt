/*
 * Base Parcelable shape for tab-bar pager entries, carrying the five shared fields as nullable
 * open properties. writeToParcel and CREATOR use a matching layout. It starts with a 0/1 int that
 * marks whether type is present, followed by the type itself when present. Then come id, title,
 * filter and illustration.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration

open class PagerItem(
    open val type: PagerItemType?,
    open val id: String?,
    open val title: String?,
    open val parsingFilter: StreamFilter?,
    open val leftIllustration: ReusableIllustration?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because an open property cannot be smart-cast to non-null after the
        // check.
        val type = this.type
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
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagerItem> =
            object : Parcelable.Creator<PagerItem> {
                override fun createFromParcel(parcel: Parcel): PagerItem {
                    // Reads in write order. Unlike the subclass, it accepts null id and title
                    // because these properties are nullable here. Nested Parcelables are loaded
                    // with this class's class loader.
                    val type = when(parcel.readInt()) {
                        0 -> null
                        else -> PagerItemType.CREATOR.createFromParcel(parcel)
                    }
                    return PagerItem(
                        type = type,
                        id = parcel.readString(),
                        title = parcel.readString(),
                        parsingFilter = parcel.readParcelable(PagerItem::class.java.classLoader),
                        leftIllustration = parcel.readParcelable(PagerItem::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<PagerItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
