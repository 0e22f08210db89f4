/*
 * Editorial content holding a URL, parceled by hand as a single string.
 */
package fr.torralio.editorial

import android.os.Parcel
import android.os.Parcelable

class EditorialUrlContent(val url: String) : EditorialContentInterface {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorialUrlContent> = EditorialUrlContentCreator()
    }

    class EditorialUrlContentCreator : Parcelable.Creator<EditorialUrlContent> {
        /**
         * Reads back the one string writeToParcel wrote; the !! throws if the parcel yields null
         * there.
         */
        override fun createFromParcel(source: Parcel) = EditorialUrlContent(
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EditorialUrlContent?>(size)
    }
}
