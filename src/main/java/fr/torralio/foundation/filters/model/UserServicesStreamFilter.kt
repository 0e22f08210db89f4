/*
 * Defines a stream filter that compares the owner's user services against a configured list,
 * requiring either some overlap or full coverage, and that round-trips through Moshi JSON and
 * Android Parcel.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MatchMode

@JsonClass(generateAdapter = true)
public class UserServicesStreamFilter(
    @Json(name = "type") @JvmField public val type: List<String>,
    @Json(name = "services") @JvmField public val services: List<String>,
    @Json(name = "mode") @JvmField public val mode: MatchMode,
) : StreamFilter() {
    public constructor() : this(arrayListOf("user_services"), ArrayList(), MatchMode.ANY)

    override fun matches(): Boolean {
        // Without injected attributes the filter never matches.
        val userServices = owner?.userServices ?: return false
        // Example: user services [a, b] checked against services [b, c] match under ANY but not
        // under ALL. With an empty services list, ANY gives false and ALL gives true.
        return when (mode) {
            MatchMode.ANY -> userServices.filter { services.contains(it) }.isNotEmpty()
            MatchMode.ALL -> userServices.containsAll(services)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(type)
        out.writeStringList(services)
        // The mode travels as its enum name, so renaming a constant breaks reading parcels written
        // before the rename, and valueOf throws on an unknown name.
        out.writeString(mode.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserServicesStreamFilter> =
            object : Parcelable.Creator<UserServicesStreamFilter> {
                override fun createFromParcel(parcel: Parcel): UserServicesStreamFilter =
                    UserServicesStreamFilter(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!,
                    MatchMode.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<UserServicesStreamFilter?> = arrayOfNulls(size)
            }
    }
}
