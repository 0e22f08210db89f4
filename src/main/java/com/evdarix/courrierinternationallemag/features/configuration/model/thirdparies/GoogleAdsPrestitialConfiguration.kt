package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration of the googleAds prestitial; every field is optional and defaults to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class GoogleAdsPrestitialConfiguration(
    /**
     * Ad unit id of the prestitial
     */
    @Json(name = "unit_id") val unitId: String? = null,
    /**
     * The delay after which to display the google ads close button
     */
    @Json(name = "close_button_timeout") val closeButtonTimeout: Double? = null,
    /**
     * Time interval between each ads prestitial diffusion
     */
    @Json(name = "time_interval") val timeInterval: Double? = null
): Parcelable
