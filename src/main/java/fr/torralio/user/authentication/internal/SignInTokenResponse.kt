/*
 * Carries the refresh token from a token response, read from the JSON key refresh_token by Moshi
 * and passed between Android components as a Parcelable.
 */
package fr.torralio.user.authentication.internal

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@SuppressLint("ParcelCreator")
@JsonClass(generateAdapter = true)
data class SignInTokenResponse(
    @Json(name = "refresh_token")
    val token: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInTokenResponse> = TokenResponseCreator()
    }

    class TokenResponseCreator: Parcelable.Creator<SignInTokenResponse> {
        override fun createFromParcel(parcel: Parcel): SignInTokenResponse {
            // Reads back exactly the one string that writeToParcel writes, so the two must change
            // together; a null token comes back as null.
            return SignInTokenResponse(token = parcel.readString())
        }

        override fun newArray(size: Int): Array<SignInTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
