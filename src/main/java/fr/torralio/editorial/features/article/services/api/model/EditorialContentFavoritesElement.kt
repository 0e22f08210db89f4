/*
 * One entry of a favorites status list: an id and a type, both optional.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentFavoritesElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null
)
