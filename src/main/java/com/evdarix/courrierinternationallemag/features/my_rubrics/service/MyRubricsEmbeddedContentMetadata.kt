/*
 * A JSON model of rubrics metadata with one optional hash string, null when the key is absent.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class MyRubricsEmbeddedContentMetadata(
    @Json(name = "hash")
    val hash: String? = null
)
