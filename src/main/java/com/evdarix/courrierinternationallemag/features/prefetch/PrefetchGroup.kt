/*
 * Moshi model for one prefetch group: a required list of PrefetchItem values read from the JSON
 * field "items".
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.PrefetchItem

@JsonClass(generateAdapter = true)
data class PrefetchGroup(
    @Json(name = "items") val prefetchItems: List<PrefetchItem>
)
