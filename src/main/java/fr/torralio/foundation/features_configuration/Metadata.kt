package fr.torralio.foundation.features_configuration

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "hash") val hash: String? = null,
)
