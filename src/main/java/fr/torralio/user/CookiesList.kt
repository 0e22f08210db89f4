/*
 * Holds a url with its cookie strings, serialised to JSON through Moshi under the names url and
 * cookies and passed through Parcels. writeToParcel and createFromParcel must keep the same field
 * order, url first and then cookies; either field may be null and is written and read back as
 * null.
 */
package fr.torralio.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.JsonField

/**
 * [Parcelable] object representing a collection of cookies and the associated [url].
 */
@JsonClass(generateAdapter = true)
data class CookiesList(
    @field:JsonField("a")
    @Json(name = "url")
    val url: String? = null,

    @field:JsonField("b")
    @Json(name = "cookies")
    val cookies: Collection<String>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CookiesList> {

        override fun createFromParcel(parcel: Parcel): CookiesList {
            // Reads in the same order writeToParcel writes; readValue restores whatever writeValue
            // stored, including null.
            return CookiesList(parcel.readString(),
                parcel.readValue(CookiesList::class.java.classLoader) as Collection<String>?)
        }

        override fun newArray(size: Int): Array<CookiesList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeValue(cookies)
    }
}
