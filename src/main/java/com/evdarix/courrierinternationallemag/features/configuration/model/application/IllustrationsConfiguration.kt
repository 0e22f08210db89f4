/*
 * Holds an optional maximum zoom scale for fullscreen illustrations, which Moshi can read from
 * JSON and which can be passed between Android components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class IllustrationsConfiguration(

    /**
     * Illustrations fullscreen max zoom.
     */
    @Json(name = "fullscreen_max_scale")
    val fullscreenMaxScale: Float? = null,

    ) : Parcelable
