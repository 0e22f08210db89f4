/*
 * Smart ad settings, read from JSON through Moshi's generated adapter and passed through a Parcel
 * via @Parcelize. The two booleans default to false when absent, and the other fields default to
 * null.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class SmartAdConfiguration(

    @Json(name = "active")
    val active: Boolean = false,

    /**
     * Let Smart ad show non-personalized ads if true.
     */
    @Json(name = "non_personalized_ads")
    val nonPersonalizedAds: Boolean = false,

    @Json(name = "site_id")
    val siteId: Int? = null,

    @Json(name = "load_timeout")
    val loadTimeout: Double? = null,

    @Json(name = "splash")
    val splash: SmartAdSplashConfiguration? = null,
) : Parcelable
