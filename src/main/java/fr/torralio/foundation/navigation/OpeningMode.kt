/*
 * Records two opening flags, push and app launch, and parcels each one as an int, 1 for true and 0
 * for false. OpeningModeCreator reads them back in the same order, isPush first.
 */
package fr.torralio.foundation.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
public data class OpeningMode(
    val isPush: Boolean,
    val isAppLaunch: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isPush) 1 else 0)
        out.writeInt(if (isAppLaunch) 1 else 0)
    }

    internal class OpeningModeCreator : Parcelable.Creator<OpeningMode> {
        /**
         * Any non-zero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = OpeningMode(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<OpeningMode?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpeningMode> = OpeningModeCreator()
    }
}
