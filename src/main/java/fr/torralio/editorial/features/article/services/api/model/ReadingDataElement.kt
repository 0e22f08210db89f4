/*
 * Holds a reading data entry with an optional string type and an optional integer value.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ReadingDataElement(
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") val value: Int? = null)
