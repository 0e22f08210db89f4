/*
 * Holds the newsletter status ids read from status_ids, null when that key is absent.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentNewsletters(
    @Json(name = "status_ids")
    val statusIds: List<String>? = null
)
