package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration for the notification feedback section.
 *
 * @property title Title of the feedback section.
 * @property deeplink Deeplink opened from the feedback section.
 */
@JsonClass(generateAdapter = true)
data class NotificationFeedback(
    @Json(name = "title") val title: String,
    @Json(name = "deeplink") val deeplink: String,
)
