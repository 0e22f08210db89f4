/*
 * Describes one notification channel read from JSON: collectionKey, id and title must be present,
 * and the rest are optional, with customizable defaulting to true and defaultValue to false.
 */
package fr.torralio.foundation.features_configuration

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class is open, as are collectionKey and clickEvent, so subclasses can override those two
 * properties.
 */
@JsonClass(generateAdapter = true)
open class NotificationChannel(
    @Json(name = "collection_key") open val collectionKey: String,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "illustration") val illustration: ReusableIllustration? = null,
    @Json(name = "customizable") val customizable: Boolean = true,
    @Json(name = "default_value") val defaultValue: Boolean = false,
    @Json(name = "parsing_filter") val parsingFilter: StreamFilter? = null,
    @Json(name = "click_event") open val clickEvent: List<AnalyticsElementTag>? = null,
)
