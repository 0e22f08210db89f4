/*
 * Holds one embedded content entry's cache file name, URL and hash, read from JSON by Moshi and
 * passed between Android components as a Parcelable. The parcel writer and the Creator use the
 * same three-string order, so they must change together.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ContentsInfoConfiguration(
    @Json(name = "cache_file_name")
    var cacheFileName: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "hash")
    val hash: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentsInfoConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<ContentsInfoConfiguration> {
        override fun createFromParcel(parcel: Parcel): ContentsInfoConfiguration {
            // Reads the strings in the order writeToParcel writes them: cache file name, URL,
            // hash. A null that was written comes back as null.
            return ContentsInfoConfiguration(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContentsInfoConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cacheFileName)
        parcel.writeString(url)
        parcel.writeString(hash)
    }
}
