/*
 * Carries a deep link URL with an optional OpeningMode and parcels it by hand. It writes the URL,
 * a presence flag, then the mode's own fields, and DeeplinkInfoCreator reads them back in the same
 * order.
 */
package fr.torralio.foundation.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
public data class DeeplinkInfo(
    val url: String,
    val openingMode: OpeningMode?
) : Parcelable {

    override fun describeContents() = 0

    /** The same link without its opening mode, so that opening it again does not redo the mode's navigation. */
    fun stripOpeningMode(): DeeplinkInfo = copy(openingMode = null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // Inside run, writeToParcel is OpeningMode's own method. Because run returns Unit, the
        // elvis branch writes the 0 flag only when openingMode is null.
        openingMode?.run {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    class DeeplinkInfoCreator : Parcelable.Creator<DeeplinkInfo> {
        override fun createFromParcel(parcel: Parcel) = DeeplinkInfo(
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                OpeningMode.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<DeeplinkInfo?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DeeplinkInfo> = DeeplinkInfoCreator()
    }
}
