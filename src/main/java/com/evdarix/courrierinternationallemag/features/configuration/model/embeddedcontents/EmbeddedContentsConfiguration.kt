/*
 * Groups an optional failure refresh interval with an optional map of named
 * ContentsInfoConfiguration entries, both defaulting to null. Moshi reads it from JSON, and it
 * travels between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * one layout: a presence flag for each property, then its value. The map's value is its size, then
 * pairs of a key and a nested parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmbeddedContentsConfiguration(
    @Json(name = "failure_refresh_interval")
    val failureRefreshInterval: Double? = null,
    @Json(name = "contents_info")
    val contentsInfo: Map<String, ContentsInfoConfiguration>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmbeddedContentsConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<EmbeddedContentsConfiguration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EmbeddedContentsConfiguration {
            return EmbeddedContentsConfiguration(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                when {
                    parcel.readInt() == 0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // The LinkedHashMap keeps entries in the order they were written. The cast
                        // is unchecked, so a null key or value read from the parcel stays in the
                        // map.
                        LinkedHashMap<String?, ContentsInfoConfiguration?>(size).apply {
                            for (i in 0 until size) {
                                put(parcel.readString(), parcel.readParcelable(EmbeddedContentsConfiguration::class.java.classLoader))
                            }
                        } as Map<String, ContentsInfoConfiguration>
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EmbeddedContentsConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when {
            failureRefreshInterval == null -> parcel.writeInt(0)
            else -> parcel.writeInt(1).also { parcel.writeDouble(failureRefreshInterval) }
        }
        when {
            contentsInfo == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The size goes before the entries because createFromParcel reads it to know how
                // many pairs follow. For example, a map of 2 writes 1, 2, then two string and
                // parcelable pairs.
                parcel.writeInt(contentsInfo.size)
                for (entry in contentsInfo) {
                    parcel.writeString(entry.key)
                    parcel.writeParcelable(entry.value, flags)
                }
            }
        }
    }
}
