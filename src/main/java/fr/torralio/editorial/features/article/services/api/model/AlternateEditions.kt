package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Alternate Edition object
 *
 * @property fr map for the "fr" edition
 * @property en map for the "en" edition
 */
@JsonClass(generateAdapter = true)
data class AlternateEditions(
    @Json(name = "fr")
    val fr: Map<String, Any>? = null,
    @Json(name = "en")
    val en: Map<String, Any>? = null
)
