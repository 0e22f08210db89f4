/*
 * Holds an optional hash and two optional numeric settings read from a metadata JSON object, all
 * defaulting to null.
 */
package fr.torralio.foundation.webview.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "hash") val hash: String? = null,
    @Json(name = "cache_max_stale") val cacheMaxStale: Double? = null,
    @Json(name = "reload_interval") val reloadInterval: Double? = null,
)
