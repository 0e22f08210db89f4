package fr.torralio.editorial.features.article.services.api.model

import unnamed.Json
import unnamed.JsonClass

/**
 * One entry of status_list; both fields default to null.
 */
@JsonClass(generateAdapter = true)
data class EditorialContentFavoritesElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null
)
