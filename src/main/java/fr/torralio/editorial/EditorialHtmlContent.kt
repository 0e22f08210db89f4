/*
 * Editorial content holding raw HTML, parceled by hand as one string that the creator reads back.
 */
package fr.torralio.editorial

import android.os.Parcel
import android.os.Parcelable

class EditorialHtmlContent(val html: String) : EditorialContentInterface {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(html)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorialHtmlContent> = EditorialHtmlContentCreator()
    }

    class EditorialHtmlContentCreator : Parcelable.Creator<EditorialHtmlContent> {
        /**
         * Reads the single string written by writeToParcel; the !! throws if that string comes
         * back null.
         */
        override fun createFromParcel(source: Parcel) = EditorialHtmlContent(
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EditorialHtmlContent?>(size)
    }
}
