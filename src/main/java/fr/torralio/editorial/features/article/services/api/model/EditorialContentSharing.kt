/*
 * Holds sharing settings: analytics tags read from share_event and a map of sharing configurations
 * keyed by string, both null when absent from the JSON.
 */
package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentSharing(
    @Json(name = "share_event")
    val shareEvent: List<AnalyticsElementTag>? = null,
    @Json(name = "configurations")
    val configurations: Map<String, EditorialContentSharingConfiguration>? = null
)
