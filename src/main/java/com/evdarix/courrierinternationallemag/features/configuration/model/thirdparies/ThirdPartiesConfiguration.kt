/*
 * Groups the settings for each third-party service into one parcelable object decoded from JSON.
 * Every service block is nullable and defaults to null, so a key missing from the JSON leaves that
 * service unset.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some keys differ from their properties: "appsflyer" maps to appsFlyer and "google_ads" maps to
 * googleAds.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ThirdPartiesConfiguration(
    @Json(name = "piano") val piano: PianoConfiguration? = null,
    @Json(name = "batch") val batch: BatchConfiguration? = null,
    @Json(name = "firebase") val firebase: FirebaseConfiguration? = null,
    @Json(name = "forecast") val forecast: ForecastConfiguration? = null,
    @Json(name = "twipe") val twipe: TwipeConfiguration? = null,
    @Json(name = "fenteno") val fenteno: FentenoConfiguration? = null,
    @Json(name = "appsflyer") val appsFlyer: AppsFlyerConfiguration? = null,
    @Json(name = "google_ads") val googleAds: GoogleAdsConfiguration? = null,
) : Parcelable
