/*
 * Holds a title, play and pause icon resources, and two mutable flags for a text-to-speech
 * bottom-bar action, and parcels them. Unlike the constructor, writeToParcel writes the two icon
 * ints first, then the title, then the playing and enabled flags.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class TTSEditorialBottomBarAction(
        val titleText: String,
        @DrawableRes val playDrawableRes: Int,
        @DrawableRes val pauseDrawableRes: Int,
        var isCurrentArticlePlaying: Boolean,
        var isEnabled: Boolean
) : EditorialBottomBarAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Play and pause are both ints, so swapping these two writes, or their reads, would still
        // decode but would show the wrong icon for each state.
        dest.writeInt(playDrawableRes)
        dest.writeInt(pauseDrawableRes)
        dest.writeString(titleText)
        // Each flag becomes 1 or 0 and reads back as true for any nonzero value, and the playing
        // flag must come before the enabled flag on both sides.
        dest.writeInt(if (isCurrentArticlePlaying) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TTSEditorialBottomBarAction> =
                object : Parcelable.Creator<TTSEditorialBottomBarAction> {
                    override fun createFromParcel(parcel: Parcel): TTSEditorialBottomBarAction {
                        // Read in the order written by writeToParcel, then pass in constructor order
                        val playDrawableRes = parcel.readInt()
                        val pauseDrawableRes = parcel.readInt()
                        val titleText = parcel.readString()!!
                        val isCurrentArticlePlaying = parcel.readInt() != 0
                        val isEnabled = parcel.readInt() != 0
                        return TTSEditorialBottomBarAction(
                                titleText,
                                playDrawableRes,
                                pauseDrawableRes,
                                isCurrentArticlePlaying,
                                isEnabled
                        )
                    }

                    override fun newArray(size: Int): Array<TTSEditorialBottomBarAction?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
