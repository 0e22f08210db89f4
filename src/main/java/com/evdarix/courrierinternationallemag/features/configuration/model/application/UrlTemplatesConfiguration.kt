/*
 * Holds eleven optional URL template strings from the application configuration, each defaulting
 * to null. Moshi maps each snake_case JSON key to its property. The class also travels between
 * Android components as a Parcelable: writeToParcel stores the strings in a fixed order, and the
 * nested Creator reads them back in that same order. The companion's CREATOR field is where the
 * Android framework finds that Creator.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlTemplatesConfiguration(
    @Json(name = "element") val element: String? = null,
    @Json(name = "rubric") val rubric: String? = null,
    @Json(name = "reveil") val reveil: String? = null,
    @Json(name = "weekend") val weekend: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "sources_country") val sourcesCountry: String? = null,
    @Json(name = "expat") val expat: String? = null,
    @Json(name = "all_articles") val allArticles: String? = null,
    @Json(name = "horoscope_date") val horoscopeDate: String? = null,
    @Json(name = "horoscope_sign") val horoscopeSign: String? = null,
    @Json(name = "live") val live: String? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Every property is written as a nullable string in constructor order. Adding, removing or
     * reordering a property means changing createFromParcel to match, or values shift into the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(element)
        dest.writeString(rubric)
        dest.writeString(reveil)
        dest.writeString(weekend)
        dest.writeString(source)
        dest.writeString(sourcesCountry)
        dest.writeString(expat)
        dest.writeString(allArticles)
        dest.writeString(horoscopeDate)
        dest.writeString(horoscopeSign)
        dest.writeString(live)
    }

    class Creator : Parcelable.Creator<UrlTemplatesConfiguration> {
        /**
         * The strings are read by position, so the Nth readString fills the Nth constructor
         * parameter, and a null that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): UrlTemplatesConfiguration {
            return UrlTemplatesConfiguration(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), )
        }

        override fun newArray(size: Int): Array<UrlTemplatesConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlTemplatesConfiguration> = Creator()
    }
}
