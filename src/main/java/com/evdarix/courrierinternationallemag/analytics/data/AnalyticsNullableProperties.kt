/*
 * Holds two optional maps, free-form static values and string-valued computed values, each
 * defaulting to null when absent.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsNullableProperties(
    @Json(name = "static_properties")
    val staticProperties: Map<String, Any>? = null,
    @Json(name = "computed_properties")
    val computedProperties: Map<String, String>? = null,
)
