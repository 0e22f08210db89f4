/*
 * Parcels the icon resource and the title of a share bottom-bar action as one int followed by one
 * string, and CREATOR rebuilds the instance from those two values in the same order.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class ShareEditorialBottomBarAction(
        @DrawableRes val drawableRes: Int,
        val titleText: String
) : EditorialBottomBarAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
        dest.writeString(titleText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareEditorialBottomBarAction> =
                object : Parcelable.Creator<ShareEditorialBottomBarAction> {
                    override fun createFromParcel(parcel: Parcel): ShareEditorialBottomBarAction {
                        return ShareEditorialBottomBarAction(
                                parcel.readInt(),
                                parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ShareEditorialBottomBarAction?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
