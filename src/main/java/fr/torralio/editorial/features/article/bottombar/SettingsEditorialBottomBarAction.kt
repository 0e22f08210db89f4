/*
 * Parcels an icon resource, a title and a description for one bottom-bar action, which has no
 * enabled flag. Both strings are of type String, so swapping their order on only one side would
 * still compile and would quietly exchange the title and the description after unparceling.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class SettingsEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    val descriptionText: String
) : EditorialBottomBarAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
        dest.writeString(titleText)
        dest.writeString(descriptionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsEditorialBottomBarAction> =
            object : Parcelable.Creator<SettingsEditorialBottomBarAction> {
                override fun createFromParcel(parcel: Parcel): SettingsEditorialBottomBarAction {
                    // Reads the int, then the title, then the description, which matches both the
                    // write order and the constructor order.
                    return SettingsEditorialBottomBarAction(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SettingsEditorialBottomBarAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
