/*
 * Holds three optional string lists, each defaulting to null; Moshi reads it from JSON and it is
 * passed as an Android Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class PianoPrivacyProperties(
    @Json(name = "properties")
    val properties: List<String>? = null,
    @Json(name = "events")
    val events: List<String>? = null,
    @Json(name = "modes")
    val modes: List<String>? = null
) : Parcelable
