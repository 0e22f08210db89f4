/*
 * Holds a read-history id taken from the id key, null when that key is absent.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentReadHistory(
    @Json(name = "id")
    val id: String? = null
)
