/*
 * Parcelable settings view state made of a status, its ViewSource, two flags and optional
 * Parameters, all written and read back in one fixed field order.
 */
package fr.torralio.settings.features.settings

import android.os.Parcel
import android.os.Parcelable
import unnamed.ChangePasswordState

class ViewState(
    var status: ChangePasswordState,
    val source: ViewSource,
    var isVisible: Boolean = false,
    var isExpanded: Boolean = false,
    val parameters: Parameters? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        // The source is written inline without a class name, so the creator reads it directly with
        // ViewSource.CREATOR.
        source.writeToParcel(dest, flags)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(if (isExpanded) 1 else 0)
        dest.writeParcelable(parameters, flags)
    }

    class ViewStateCreator : Parcelable.Creator<ViewState> {
        /**
         * Fields are read in the order they were written, and each flag comes back true for any
         * nonzero int.
         */
        override fun createFromParcel(source: Parcel): ViewState = ViewState(
            ChangePasswordState.valueOf(source.readString()!!),
            ViewSource.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readParcelable(ViewState::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ViewState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ViewStateCreator()
    }
}
