/*
 * Parcelable pair of a ScreenName and an optional label; the no-argument constructor gives
 * SETTINGS with no label.
 */
package fr.torralio.settings.features.settings

import android.os.Parcel
import android.os.Parcelable
import unnamed.ScreenName

class ViewSource(var source: ScreenName, val label: String? = null) : Parcelable {

    constructor() : this(ScreenName.SETTINGS)

    override fun describeContents() = 0

    /**
     * Writes the enum name and then the label, and the creator must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
        dest.writeString(label)
    }

    class ViewSourceCreator : Parcelable.Creator<ViewSource> {
        /**
         * valueOf throws if the stored name matches no ScreenName constant.
         */
        override fun createFromParcel(source: Parcel): ViewSource = ViewSource(
            ScreenName.valueOf(source.readString()!!),
            source.readString(),
        )

        override fun newArray(size: Int): Array<ViewSource?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ViewSourceCreator()
    }
}
