package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.foundation.filters.StreamFilter

/**
 * The object customizing the user display of push notifications settings.
 *
 * @property title The title of the section of push notification settings
 * @property description The description of the section of push notification settings
 * @property parsingFilter The parsing filter of the section
 * @property channels A list of notification channels
 */
@JsonClass(generateAdapter = true)
data class NotificationSection(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "parsing_filter")
    val parsingFilter: StreamFilter? = null,
    @Json(name = "channels")
    val channels: List<NotificationChannel>
)
