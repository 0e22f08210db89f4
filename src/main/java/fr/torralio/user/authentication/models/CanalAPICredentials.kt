/*
 * Holds an email and password pair that Moshi maps to the JSON keys email and password, and that
 * Android can pass in a Parcel as two strings written in order.
 */
package fr.torralio.user.authentication.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanalAPICredentials(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(password)
    }

    @Suppress("UNUSED")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanalAPICredentials> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CanalAPICredentials> {
        /**
         * Reads the two strings in the order writeToParcel wrote them, email then password; a null
         * string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = CanalAPICredentials(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CanalAPICredentials?> = arrayOfNulls(size)
    }
}
