/*
 * Holds an id and a list of status elements, decoded from the id and status_list keys.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentFavorites(
    @Json(name = "id") val id: String? = null,
    @Json(name = "status_list") val statusList: List<EditorialContentFavoritesElement>? = null
)
