/*
 * Groups optional include and exclude lists of ErrorFilter read from JSON. A missing list defaults
 * to null.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ErrorFilters(
    @Json(name = "include_filters")
    val includeFilters: List<ErrorFilter>? = null,
    @Json(name = "exclude_filters")
    val excludeFilters: List<ErrorFilter>? = null,
)
