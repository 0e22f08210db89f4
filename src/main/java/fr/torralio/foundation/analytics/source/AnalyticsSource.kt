/*
 * Holds a key and an optional value that can travel in an Android Parcel. writeToParcel writes the
 * key and then the value, and the creator reads them back in that order into a new
 * AnalyticsSource.
 */
package fr.torralio.foundation.analytics.source

import android.os.Parcel
import android.os.Parcelable

open class AnalyticsSource(
    val key: String,
    val value: String? = null
) : Parcelable {
    final override fun describeContents() = 0

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsSource> = AnalyticsSourceCreator()
    }

    class AnalyticsSourceCreator : Parcelable.Creator<AnalyticsSource> {
        override fun createFromParcel(parcel: Parcel): AnalyticsSource {
            // The key is non-null, so a null read here throws.
            return AnalyticsSource(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<AnalyticsSource?> {
            return arrayOfNulls(size)
        }
    }
}
