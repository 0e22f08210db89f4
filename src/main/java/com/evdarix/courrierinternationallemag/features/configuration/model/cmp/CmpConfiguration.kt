/*
 * Holds a configuration record that is decoded from JSON through Moshi and can be passed between
 * Android components as a Parcel. writeToParcel and Creator.createFromParcel share one fixed field
 * order with no tags, so the reader only works if it consumes values in exactly the order the
 * writer produced them. Each nullable number is preceded by an int flag, 0 for null and 1 for
 * present, while the nullable string relies on Parcel's own null handling.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.cmp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated CmpConfigurationJsonAdapter for this class, and because every property
 * has a default, any key may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class CmpConfiguration(
    @Json(name = "active") val active: Boolean =
        false,
    @Json(name = "version") val version: Int? =
        null
    ,
    @Json(name = "display_timeout") val displayTimeout: Double? =
        null
    ,
    @Json(name = "deny_display_timeout") val denyDisplayTimeout: Double? =
        null
    ,
    @Json(name = "iab_sdk_id") val iabSdkId: Int? =
        null
    ,
    @Json(name = "iab_sdk_version") val iabSdkVersion: Int? =
        null
    ,
    @Json(name = "bootstrap_url") val bootstrapUrl: String? =
        null
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The boolean has no Parcel writer of its own here and is stored as int 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (active) {
            dest.writeInt(1)
        }
        else {
            dest.writeInt(0)
        }
        // Each nullable field writes a presence flag first: version = 3 writes 1 then 3, while
        // null writes only 0, so the reader must check the flag before reading a value.
        if (version == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        if (displayTimeout == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeDouble(displayTimeout)
        }
        if (denyDisplayTimeout == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeDouble(denyDisplayTimeout)
        }
        if (iabSdkId == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(iabSdkId)
        }
        if (iabSdkVersion == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(iabSdkVersion)
        }
        // writeString accepts null, so bootstrapUrl needs no presence flag and goes last.
        dest.writeString(bootstrapUrl)
    }

    class Creator : Parcelable.Creator<CmpConfiguration> {
        /**
         * Reads must mirror writeToParcel step by step, and adding or reordering a field means
         * changing both methods together.
         */
        override fun createFromParcel(source: Parcel): CmpConfiguration {
            val active = source.readInt()
            val version = if (source.readInt() == 0) {
                null
            }
            else {
                source.readInt()
            }
            val displayTimeout = if (source.readInt() == 0) {
                null
            }
            else {
                source.readDouble()
            }
            val denyDisplayTimeout = if (source.readInt() == 0) {
                null
            }
            else {
                source.readDouble()
            }
            val iabSdkId = if (source.readInt() == 0) {
                null
            }
            else {
                source.readInt()
            }
            val iabSdkVersion = if (source.readInt() == 0) {
                null
            }
            else {
                source.readInt()
            }
            // Any nonzero int becomes true, and bootstrapUrl is read last because it was written
            // last.
            return CmpConfiguration(active != 0,version, displayTimeout, denyDisplayTimeout, iabSdkId, iabSdkVersion, source.readString()
            )
        }

        override fun newArray(size: Int): Array<CmpConfiguration?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CmpConfiguration> = Creator()

    }
}
