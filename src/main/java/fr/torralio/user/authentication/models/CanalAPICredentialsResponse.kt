/*
 * Wraps one CanalAPICredentials under the JSON key credentials, while the Kotlin property is named
 * response. Parcel writing and reading both delegate to the inner credentials, so the parcel holds
 * only the email and password strings, with nothing written for the wrapper itself.
 */
package fr.torralio.user.authentication.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanalAPICredentialsResponse(@Json(name = "credentials")val response: CanalAPICredentials) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        response.writeToParcel(out, flags)
    }

    @Suppress("UNUSED")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanalAPICredentialsResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CanalAPICredentialsResponse> {
        /**
         * Reads through the inner CREATOR, matching the delegation in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CanalAPICredentialsResponse(
            CanalAPICredentials.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CanalAPICredentialsResponse?> = arrayOfNulls(size)
    }
}
