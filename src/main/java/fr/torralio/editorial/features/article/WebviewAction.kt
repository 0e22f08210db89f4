/*
 * Parcelable pair of an action name and an action key. writeToParcel writes the two strings in the
 * same order that createFromParcel reads them back, so both must change together.
 */
package fr.torralio.editorial.features.article

import android.os.Parcel
import android.os.Parcelable

data class WebviewAction(val actionName: String, val actionKey: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WebviewAction> {
        override fun createFromParcel(parcel: Parcel): WebviewAction {
            // The !! holds because both properties are non-null strings when they are written.
            return WebviewAction(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebviewAction?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, maskFlags: Int) {
        parcel.writeString(actionName)
        parcel.writeString(actionKey)
    }
}
