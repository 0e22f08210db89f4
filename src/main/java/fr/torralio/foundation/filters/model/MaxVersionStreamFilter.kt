/*
 * Matches when the app version from the inherited container is at most the version string held
 * here, and carries that string through JSON and Parcel. The parcel write order, list then
 * version, is the order ParcelCreator reads them back. The bound is parsed from the string by
 * AppVersion on every matches() call, not stored parsed.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import unnamed.AppVersion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MaxVersionStreamFilter(
    @Json(name = "type")
    val type: List<String> = arrayListOf("max_app_version"),
    @Json(name = "version")
    val version: String = ""
) : StreamFilter() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MaxVersionStreamFilter> = ParcelCreator()
    }

    // Does not match while the required attributes have not been injected
    override fun matches(): Boolean =
        container?.appVersion()?.let { it.compareTo(AppVersion(version)) <= 0 } ?: false

    class ParcelCreator : Parcelable.Creator<MaxVersionStreamFilter> {

        override fun createFromParcel(parcel: Parcel): MaxVersionStreamFilter {
            // !! throws a NullPointerException if the parcel holds null where the list or the
            // version string was expected.
            return MaxVersionStreamFilter(
                parcel.createStringArrayList()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MaxVersionStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringList(type)
            writeString(version)
        }
    }
}
