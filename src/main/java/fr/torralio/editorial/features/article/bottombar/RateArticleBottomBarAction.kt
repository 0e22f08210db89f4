/*
 * Parcels an icon resource, a title and an enabled flag for one bottom-bar action as an int, a
 * string and an int. CREATOR reads the same three values in that order straight into the
 * constructor, whose parameters follow the same order, so both sides must change together.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class RateArticleBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
        dest.writeString(titleText)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateArticleBottomBarAction> =
            object : Parcelable.Creator<RateArticleBottomBarAction> {
                override fun createFromParcel(parcel: Parcel): RateArticleBottomBarAction {
                    // The !! throws if a null string is read, and writeToParcel never writes one
                    // because titleText is non-null.
                    return RateArticleBottomBarAction(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<RateArticleBottomBarAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
