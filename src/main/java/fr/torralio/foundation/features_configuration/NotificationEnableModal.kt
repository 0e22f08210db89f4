package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration for the modal shown when a user enables notifications for a feature.
 *
 * @property title The title of the modal.
 * @property description The body of the modal.
 */
@JsonClass(generateAdapter = true)
data class NotificationEnableModal(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
)
