/*
 * Holds nullable light and dark color ints and parcels them. Each field is written as a flag int,
 * 0 for null or 1 followed by the value, and the creator reads the same sequence back.
 */
package fr.torralio.foundation.element

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ElementColor constructor(

    @Json(name = "light")
    val light: Int?,

    @Json(name = "dark")
    val dark: Int?

) : Parcelable {

    constructor() : this(null, null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (light == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(light)
        }
        if (dark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dark)
        }
    }

    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ElementColor> = object : Parcelable.Creator<ElementColor> {
            override fun createFromParcel(parcel: Parcel): ElementColor {
                // Arguments are evaluated left to right, so light is read first. For light 5 and
                // dark null the parcel holds 1, 5, 0 and reads back as ElementColor(5, null).
                return ElementColor(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ElementColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
