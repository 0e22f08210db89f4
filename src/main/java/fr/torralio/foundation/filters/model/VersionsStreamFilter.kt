/*
 * Matches when the app version reported by container equals one of the listed version strings.
 * Each string is wrapped in AppVersion, so the comparison follows AppVersion equality. Both lists
 * are parcelled in a fixed order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import unnamed.AppVersion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class VersionsStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "versions") val versions: List<String>,
) : StreamFilter() {

    @Suppress("unused")
    constructor() : this(arrayListOf("app_versions"), ArrayList())

    /**
     * A null container or a null appVersion gives false, and so does an empty versions list. The
     * strings are converted to AppVersion again on every call.
     */
    override fun matches() =
        container?.appVersion()
            ?.let { versions.map(::AppVersion).contains(it) } ?: false

    /**
     * createFromParcel reads these back in the same order, and its !! throws if a list is missing.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(type)
            writeStringList(versions)
        }
    }

    private class FilterCreator : Parcelable.Creator<VersionsStreamFilter> {
        override fun createFromParcel(parcel: Parcel) =
                VersionsStreamFilter(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!)

        override fun newArray(size: Int) = arrayOfNulls<VersionsStreamFilter?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VersionsStreamFilter> = FilterCreator()
    }
}
