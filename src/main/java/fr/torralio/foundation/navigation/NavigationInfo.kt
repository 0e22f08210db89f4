/*
 * Bundles how a screen was reached: an optional deep link, the key of its source and an optional
 * LaunchMode. An int flag precedes each optional part. The deep link is nested in DeeplinkInfo's
 * own parcel format and the launch mode travels as its name, all in one order shared by
 * writeToParcel and NavigationInfoCreator.
 */
package fr.torralio.foundation.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import unnamed.LaunchMode

@SuppressLint("ParcelCreator")
public data class NavigationInfo(
    val deeplinkInfo: DeeplinkInfo?,
    val source: String?,
    val launchFlags: LaunchMode?
) : Parcelable {
    /** Navigation from a screen of the app: only the key of the source it came from. */
    constructor(sourceKey: String?) : this(null, sourceKey, null)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        deeplinkInfo?.run {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }

        out.writeString(source)

        // Here name is the LaunchMode's name, which createFromParcel turns back into a value with
        // valueOf.
        launchFlags?.run {
            out.writeInt(1)
            out.writeString(name)
        } ?: run { out.writeInt(0) }
    }

    class NavigationInfoCreator : Parcelable.Creator<NavigationInfo> {
        override fun createFromParcel(parcel: Parcel) = NavigationInfo(
            if (parcel.readInt() == 0) {
                null
            } else {
                DeeplinkInfo.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            if (parcel.readInt() != 0) {
                LaunchMode.valueOf(parcel.readString()!!)
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<NavigationInfo?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<NavigationInfo> = NavigationInfoCreator()
    }
}
