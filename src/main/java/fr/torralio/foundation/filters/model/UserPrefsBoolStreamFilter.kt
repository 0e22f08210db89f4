/*
 * Defines a stream filter that matches when the boolean stored under key equals value, and that
 * round-trips through both Moshi JSON and Android Parcel.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserPrefsBoolStreamFilter(
    @Json(name = "type") @JvmField public val type: List<String>,
    @Json(name = "key") @JvmField public val key: String,
    @Json(name = "value") @JvmField public val `value`: Boolean,
) : StreamFilter() {
    /**
     * The default instance carries the user_prefs_bool type tag, an empty key and false.
     */
    public constructor() : this(arrayListOf("user_prefs_bool"), "", false)

    override fun matches(): Boolean {
        val pref = container
        // Without injected attributes the filter never matches.
        val storageService = pref?.storageService ?: return false
        // A missing key yields false even when value is false, so absence never counts as a match.
        return if (storageService.contains(key)) {
            storageService.get(key, false, Boolean::class) == value
        } else {
            false
        }
    }

    /**
     * The write order of list, string, then int must match the read order in CREATOR; the boolean
     * travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeString(key)
        out.writeInt(if (value) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserPrefsBoolStreamFilter> =
            object :
                Parcelable.Creator<UserPrefsBoolStreamFilter> {
                override fun createFromParcel(parcel: Parcel): UserPrefsBoolStreamFilter =
                    UserPrefsBoolStreamFilter(
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        (parcel.readInt() != 0)
                    )

                override fun newArray(size: Int): Array<UserPrefsBoolStreamFilter?> = arrayOfNulls(size)
            }
    }
}
