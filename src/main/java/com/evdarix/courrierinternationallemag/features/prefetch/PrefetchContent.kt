/*
 * Moshi model for the root of the prefetch payload: required metadata plus a required list of
 * prefetch groups read from "prefetch_groups".
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrefetchContent(
    @Json(name = "metadata") val metadata: Metadata,
    @Json(name = "prefetch_groups") val prefetchGroups: List<PrefetchGroup>
)
