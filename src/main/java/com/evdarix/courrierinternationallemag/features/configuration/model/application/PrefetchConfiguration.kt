/*
 * Holds two optional prefetch settings, one for a webview and one for content, read from JSON and
 * passable in a Bundle.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class PrefetchConfiguration(
    @Json(name = "prefetch_webview") val prefetchWebview: String? = null,
    @Json(name = "prefetch_content") val prefetchContent: String? = null
) : Parcelable
