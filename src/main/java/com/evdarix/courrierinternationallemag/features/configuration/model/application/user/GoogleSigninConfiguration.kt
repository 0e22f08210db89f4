/*
 * Holds whether Google sign-in is active, read from JSON with a default of false, and carries it
 * between Android components as a Parcel. The flag is written as an int, 1 or 0, and
 * createFromParcel treats any nonzero value as true.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleSigninConfiguration(
    @Json(name = "active") val active: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoogleSigninConfiguration> {
        override fun createFromParcel(parcel: Parcel) = GoogleSigninConfiguration(
            active = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<GoogleSigninConfiguration>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (active) 1 else 0)
    }
}
