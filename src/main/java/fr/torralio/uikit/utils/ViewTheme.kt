/*
 * Lets a theme value be passed through an Android Parcel by writing the enum constant's name and
 * reading it back with valueOf, so renaming a constant breaks already parcelled values.
 */
package fr.torralio.uikit.utils

import android.os.Parcel
import android.os.Parcelable

enum class ViewTheme(val nameKey: String) : Parcelable {
    DEFAULT("default"), DARK("dark");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ViewTheme> = object : Parcelable.Creator<ViewTheme> {

            override fun createFromParcel(parcel: Parcel): ViewTheme {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ViewTheme?> {
                return arrayOfNulls(size)
            }
        }
    }
}
