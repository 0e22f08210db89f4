/*
 * Holds a target Int that defaults to 19 and two optional string lists, mapped from the JSON keys
 * target, deprecated and discontinued, and passable as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class VersionConfiguration(
    @Json(name = "target")
    val target: Int = 19,
    
    @Json(name = "deprecated")
    val deprecated : List<String>? = null,
    
    @Json(name = "discontinued")
    val discontinued : List<String>? = null
): Parcelable
