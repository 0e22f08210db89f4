/*
 * Holds a list of tab items and a hash, read from JSON through Moshi and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must stay in step: a presence
 * flag for the list, then its length, then each item, then the hash.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabsConfiguration(

    @Json(name = "tabs")
    val tabs: List<TabBarItem?>? = null,

    @Json(name = "hash")
    val hash: String = ""

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null list, which is different from an empty one; a 1 is followed by the
        // size, so the reader knows how many items to read.
        if (tabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabs.size)
            tabs.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(hash)
    }

    companion object CREATOR : Parcelable.Creator<TabsConfiguration> {

        override fun createFromParcel(parcel: Parcel): TabsConfiguration {
            val tabs = if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                // Each item is rebuilt with this class's loader, so a list of 2 written after flag
                // 1 reads back as 2 entries, each of which may be null.
                List(length) { index ->
                    parcel.readParcelable<TabBarItem>(
                        TabsConfiguration::class.java.classLoader
                    )
                }
            }
            val hash = parcel.readString()!!
            return TabsConfiguration(
                tabs,
                hash
            )
        }

        override fun newArray(size: Int): Array<TabsConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
