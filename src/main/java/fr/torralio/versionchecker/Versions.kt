/*
 * Holds a target level, optional lists of deprecated and discontinued version names and an
 * optional deprecation timeout, and moves them through an Android Parcel. writeToParcel and
 * CREATOR must agree on one field order: target, deprecated list, timeout flag with value,
 * discontinued list.
 */
package fr.torralio.versionchecker

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelPathHelper

/**
 * Versions names to be deprecated and discontinued.
 */
data class Versions(

    val target: Int = 19,

    val deprecated: List<String>? = null,

    val deprecatedTimeout: Double? = null,

    val discontinued: List<String>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(target)
        out.writeStringList(deprecated)
        // A leading 0/1 flag marks whether the timeout is present
        if (deprecatedTimeout == null) {
            out.writeInt(0)
        } else {
            ParcelPathHelper.writeIntAndDouble(out, 1, deprecatedTimeout)
        }
        out.writeStringList(discontinued)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Versions> = object : Parcelable.Creator<Versions> {

            override fun createFromParcel(parcel: Parcel): Versions {
                // Reads fields in the order writeToParcel wrote them; a zero flag gives a null
                // timeout, and any other flag is followed by the double.
                return Versions(
                        parcel.readInt(),
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(i: Int): Array<Versions?> {
                return arrayOfNulls(i)
            }
        }
    }
}
