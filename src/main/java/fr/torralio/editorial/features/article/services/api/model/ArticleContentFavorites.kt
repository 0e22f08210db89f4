/*
 * Favorites data for an article read from JSON: an id, analytics tag lists for add and remove
 * events, and status ids; any missing key leaves null.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ArticleContentFavorites(
    @Json(name = "id") val id: String? = null,
    @Json(name = "add_event") val addEvent: List<AnalyticsElementTag>? = null,
    @Json(name = "remove_event") val removeEvent: List<AnalyticsElementTag>? = null,
    @Json(name = "status_ids") val statusIds: List<String>? = null
)
