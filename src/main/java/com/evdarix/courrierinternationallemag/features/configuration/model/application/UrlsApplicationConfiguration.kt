/*
 * Holds fourteen optional string values read from a JSON configuration object and carried between
 * Android components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Parcelize
@JsonClass(generateAdapter = true)
data class UrlsApplicationConfiguration (
    @Json(name = "about_us")
    val aboutUs: String? = null,
    @Json(name = "legal_notice")
    val legalNotice: String? = null,
    @Json(name = "privacy_policy")
    val privacyPolicy: String? = null,
    @Json(name = "sales_conditions")
    val salesConditions: String? = null,
    @Json(name = "faq")
    val faq: String? = null,
    @Json(name = "personal_data_contact")
    val personalDataContact: String? = null,
    @Json(name = "reveil")
    val reveil: String? = null,
    @Json(name = "weekend")
    val weekend: String? = null,
    @Json(name = "stories")
    val stories: String? = null,
    @Json(name = "sources")
    val sources: String? = null,
    @Json(name = "sources_countries")
    val sourcesCountries: String? = null,
    @Json(name = "countries")
    val countries: String? = null,
    @Json(name = "depeches")
    val depeches: String? = null,
    @Json(name = "horoscope")
    val horoscope: String? = null
) : Parcelable
