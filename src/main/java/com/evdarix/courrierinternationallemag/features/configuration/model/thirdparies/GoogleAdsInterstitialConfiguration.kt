package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration of the googleAds interstitial
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class GoogleAdsInterstitialConfiguration(
    /**
     * Ad unit id of the interstitial
     */
    @Json(name = "unit_id") val unitId: String? = null,
    /**
     * The delay after which to display the google ads close button
     */
    @Json(name = "close_button_timeout") val closeButtonTimeout: Double? = null,
    /**
     * Number of page views that triggers the interstitial
     */
    @Json(name = "page_view_count_trigger") val pageViewCountTrigger: Long? = null
): Parcelable
