/*
 * Describes one sharing setup read from JSON: subject, text, link, link-suffix template, template
 * id and analytics tags for a completed share, each optional and null by default.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.foundation.analytics.model.AnalyticsElementTag

@JsonClass(generateAdapter = true)
data class EditorialContentSharingConfiguration(
    @Json(name = "subject") val subject: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "url_suffix_template") val urlSuffixTemplate: String? = null,
    @Json(name = "template_id") val templateId: String? = null,
    @Json(name = "share_completed_event") val shareCompleteEvent: List<AnalyticsElementTag>? = null
)
