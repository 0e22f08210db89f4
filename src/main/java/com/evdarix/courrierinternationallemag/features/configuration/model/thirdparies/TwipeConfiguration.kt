/*
 * Holds one settings section that Moshi reads from snake_case JSON keys, with every field optional
 * and null by default. It also implements Parcelable by hand, so an instance can travel through an
 * Android Parcel. writeToParcel and createFromParcel must move the fields in the same order and
 * with the same encoding, because a Parcel carries no field names.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class TwipeConfiguration(
    @Json(name = "active")
    val active: Boolean? = null,
    @Json(name = "valid_archive_days")
    val validArchiveDays: Int? = null,
    @Json(name = "two_pages_enabled")
    val twoPagesEnabled: Boolean? = null,
    @Json(name = "number_of_content_packages_to_fetch")
    val numberOfContentPackagesToFetch: Int? = null,
    @Json(name = "default_region_token")
    val defaultRegionToken: String? = null,
    @Json(name = "engage_readers_enabled")
    val engageReadersEnabled: Boolean? = null,
    @Json(name = "engage_readers_tag")
    val engageReadersTag: String? = null,
    @Json(name = "engage_readers_daily_download_tokens")
    val engageReadersDailyDownloadTokens: List<String>? = null,
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean or Int is written as a flag int, 0 for null and 1 for present,
     * followed by the value only when present. For example, active = true writes 1, 1;
     * twoPagesEnabled = false writes 1, 0; a null validArchiveDays writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (active) 1 else 0)
        }
        if (validArchiveDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(validArchiveDays)
        }
        if (twoPagesEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (twoPagesEnabled) 1 else 0)
        }
        if (numberOfContentPackagesToFetch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfContentPackagesToFetch)
        }
        // The two strings and the string list are written without a flag, because
        // Parcel.writeString and writeStringList encode null themselves.
        out.writeString(defaultRegionToken)
        if (engageReadersEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (engageReadersEnabled) 1 else 0)
        }
        out.writeString(engageReadersTag)
        out.writeStringList(engageReadersDailyDownloadTokens)
    }

    companion object CREATOR : Parcelable.Creator<TwipeConfiguration> {
        /**
         * Named arguments are evaluated in the order they are written, so the reads below follow
         * the write order above. Each flag readInt comes before its value read, which happens only
         * when the flag is not 0. Reordering these lines would shift every later field.
         */
        override fun createFromParcel(`in`: Parcel): TwipeConfiguration {
            return TwipeConfiguration(
                active = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                validArchiveDays = if (`in`.readInt() == 0) null else `in`.readInt(),
                twoPagesEnabled = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                numberOfContentPackagesToFetch = if (`in`.readInt() == 0) null else `in`.readInt(),
                defaultRegionToken = `in`.readString(),
                engageReadersEnabled = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                engageReadersTag = `in`.readString(),
                engageReadersDailyDownloadTokens = `in`.createStringArrayList(),
            )
        }

        /**
         * Called by the Android framework to allocate an array for deserializing several
         * instances; its slots start as null and are filled afterwards.
         */
        override fun newArray(size: Int): Array<TwipeConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
