/*
 * Carries the configuration's hash string, null when the key is absent.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "hash") val hash: String? = null,
)
