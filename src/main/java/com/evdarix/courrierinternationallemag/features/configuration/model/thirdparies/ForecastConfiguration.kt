/*
 * Carries the settings of a forecast service: an active flag, an optional base URL and default
 * endpoint, two optional timeouts and an optional nested ConsentlessConfiguration. It is parsed
 * from JSON through the @Json key names and sent between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must visit the fields in the same order, with an int
 * flag before each nullable double and before the nested object.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcel
import android.os.Parcelable
import com.evdarix.courrierinternationallemag.features.configuration.model.application.ConsentlessConfiguration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ForecastConfiguration(
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "base_url") val baseUrl: String? = null,
    @Json(name = "default_endpoint") val defaultEndpoint: String? = null,
    @Json(name = "last_teaser_timeout") val lastTeaserTimeout: Double? = null,
    @Json(name = "last_article_timeout") val lastArticleTimeout: Double? = null,
    @Json(name = "consentless") val consentlessConfiguration: ConsentlessConfiguration? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<ForecastConfiguration> {
        override fun createFromParcel(parcel: Parcel): ForecastConfiguration = ForecastConfiguration(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                parcel.readDouble()
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                parcel.readDouble()
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                // The nested object is written inline by its own writeToParcel, without a class
                // name, so it must be read back directly through its creator.
                parcelableCreator<ConsentlessConfiguration>().createFromParcel(parcel)
            } else {
                null
            },
        )

        override fun newArray(size: Int): Array<ForecastConfiguration?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (active) 1 else 0)
        // Strings need no flag because Parcel.writeString and readString encode null themselves.
        out.writeString(baseUrl)
        out.writeString(defaultEndpoint)

        if (lastTeaserTimeout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lastTeaserTimeout)
        }
        if (lastArticleTimeout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lastArticleTimeout)
        }

        // Example: active true, both strings null, timeouts 1.0 and null, and no consentless
        // object gives int 1, two null strings, int 1, double 1.0, int 0, int 0.
        if (consentlessConfiguration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            consentlessConfiguration.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForecastConfiguration> = Creator()
    }
}
