/*
 * Holds optional plan and offer tag collections, read from the JSON keys of the same names; either
 * one is null when its key is absent, and the class is parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class BackwardCompatibleTags(
    @Json(name = "plan")
    val plan: @RawValue Collection<String>? = null,

    @Json(name = "offer")
    val offer: @RawValue Collection<String>? = null
) : Parcelable
