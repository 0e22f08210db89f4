/*
 * Holds two optional strings read from the configuration JSON under snake_case keys. It lets the
 * object travel in an Android Parcel by writing and reading those strings in the same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthorizationConfiguration(
    @Json(name = "secure_request_regex")
    val secureRequestRegex: String? = null,
    @Json(name = "refresh_token_url")
    val refreshTokenUrl: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationConfiguration> =
            object : Parcelable.Creator<AuthorizationConfiguration> {
                override fun createFromParcel(parcel: Parcel): AuthorizationConfiguration {
                    return AuthorizationConfiguration(
                        secureRequestRegex = parcel.readString(),
                        refreshTokenUrl = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AuthorizationConfiguration?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * The write order must match the read order in createFromParcel, or the two values swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secureRequestRegex)
        parcel.writeString(refreshTokenUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
