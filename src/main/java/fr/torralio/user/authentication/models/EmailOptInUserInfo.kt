/*
 * Carries an email, a password and two opt-in flags across Android Parcel boundaries;
 * writeToParcel and CREATOR must handle the four values in the same order: email, password,
 * newsletter flag, partners flag.
 */
package fr.torralio.user.authentication.models

import android.os.Parcel
import android.os.Parcelable

class EmailOptInUserInfo(
    val email: String,
    val password: String,
    val newsletterOptIn: Boolean,
    val partnersOptIn: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(password)
        // Booleans travel as ints, with 1 for true and 0 for false.
        out.writeInt((if (newsletterOptIn) 1 else 0))
        out.writeInt((if (partnersOptIn) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<EmailOptInUserInfo> {
        override fun createFromParcel(parcel: Parcel): EmailOptInUserInfo {
	    // Reads in the write order; any nonzero int reads back as true, and a null string makes
	    // the !! throw.
	    return EmailOptInUserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                (parcel.readInt() != 0),
                (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<EmailOptInUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
