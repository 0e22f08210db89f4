/*
 * Holds two optional JSON maps that Moshi reads and writes under snake_case keys. Either map is
 * null when its key is absent.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AnalyticsProperties(
    @Json(name = "static_properties")
    val staticProperties: Map<String, Any?>? = null,
    @Json(name = "computed_properties")
    val computedProperties: Map<String, String>? = null
)
