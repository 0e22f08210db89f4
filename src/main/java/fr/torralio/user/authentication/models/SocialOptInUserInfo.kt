/*
 * Carries a social sign-in user's name, email, two opt-in flags, and identity and refresh tokens,
 * so that they can pass between Android components in a Parcel. The names and the flags stay
 * mutable after construction, and the other fields are fixed.
 */
package fr.torralio.user.authentication.models

import android.os.Parcel
import android.os.Parcelable

class SocialOptInUserInfo(
    val type: LoginType,
    val email: String,
    var firstName: String,
    var lastName: String,
    var emailOptIn: Boolean,
    var newsletterOptIn: Boolean,
    val identityToken: String,
    val refreshToken: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any non-zero value
        // as true.
        out.writeInt(if (emailOptIn) 1 else 0)
        out.writeInt(if (newsletterOptIn) 1 else 0)
        out.writeString(identityToken)
        out.writeString(refreshToken)
    }

    @Suppress("UNUSED")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialOptInUserInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SocialOptInUserInfo> {
        /**
         * Reads in exactly the order of writeToParcel. A name that is not in LoginType makes
         * valueOf throw, and a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SocialOptInUserInfo = SocialOptInUserInfo(
            LoginType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SocialOptInUserInfo?> = arrayOfNulls(size)
    }

    enum class LoginType {
        GOOGLE
    }
}
