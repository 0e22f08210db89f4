/*
 * Holds the Apple sign-in settings, a flag and an optional web address, loaded from JSON and
 * passed between Android components as a Parcel. writeToParcel stores the flag as an int and then
 * the string, and createFromParcel must read them back in that same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleSigninConfiguration(
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "web_url") val webUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppleSigninConfiguration> {
        override fun createFromParcel(parcel: Parcel) = AppleSigninConfiguration(
            active = parcel.readInt() != 0,
            webUrl = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AppleSigninConfiguration>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (active) 1 else 0)
        // Written after the flag, so it is read second; a null string comes back as null.
        dest.writeString(webUrl)
    }
}
