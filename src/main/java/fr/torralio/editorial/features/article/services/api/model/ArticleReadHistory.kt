/*
 * A read-history record with an optional id and an optional list of status ids; both default to
 * null.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleReadHistory(
    @Json(name = "id") val id: String? = null,
    @Json(name = "status_ids") val statusIds: List<String>? = null
)
