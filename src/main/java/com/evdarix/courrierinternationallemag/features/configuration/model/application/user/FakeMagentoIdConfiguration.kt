/*
 * Holds three optional settings, format, prefix and count, loaded from JSON and passed between
 * Android components as a Parcel. The two strings are written first and the count last, behind a
 * presence flag, and createFromParcel reads them in that exact order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FakeMagentoIdConfiguration(
    @Json(name = "format") val format: String? = null,
    @Json(name = "prefix") val prefix: String? = null,
    @Json(name = "count") val count: Int? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FakeMagentoIdConfiguration> {
        override fun createFromParcel(parcel: Parcel) = FakeMagentoIdConfiguration(
            format = parcel.readString(),
            prefix = parcel.readString(),
            count = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<FakeMagentoIdConfiguration>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(format)
        dest.writeString(prefix)
        // A presence flag precedes the nullable count
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }
}
