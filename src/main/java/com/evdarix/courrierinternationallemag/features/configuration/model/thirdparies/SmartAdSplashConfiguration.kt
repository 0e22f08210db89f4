/*
 * Holds four optional numeric settings, read from snake_case JSON keys by a Moshi-generated
 * adapter and passed between Android components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so JSON missing any of these keys still parses.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SmartAdSplashConfiguration(
        @Json(name = "page_id")            val pageId: Int? = null,
        @Json(name = "format_id")          val formatId: Int? = null,
        @Json(name = "time_interval")      val timeInterval: Double? = null,
        @Json(name = "close_button_timeout") val closeButtonTimeout: Double? = null
) : Parcelable
