/*
 * Carries an icon resource, a description, a title and an enabled flag for one bottom-bar action,
 * and flattens them into a Parcel. writeToParcel writes the four fields in a fixed order, and
 * CREATOR reads them back in that same order. Any field that is added or reordered must change in
 * both places together.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class OfferArticleEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val descriptionText: String,
    val titleText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
        dest.writeString(descriptionText)
        dest.writeString(titleText)
        // The flag is stored as 1 or 0, and the reader turns any nonzero int back into true.
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferArticleEditorialBottomBarAction> =
            object : Parcelable.Creator<OfferArticleEditorialBottomBarAction> {
                override fun createFromParcel(parcel: Parcel): OfferArticleEditorialBottomBarAction {
                    return OfferArticleEditorialBottomBarAction(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<OfferArticleEditorialBottomBarAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
