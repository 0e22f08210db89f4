/*
 * Moshi model holding the one required string read from the JSON field "hash".
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "hash") val hash: String
)
