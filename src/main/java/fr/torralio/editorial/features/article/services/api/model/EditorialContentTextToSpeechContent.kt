/*
 * Text-to-speech settings read from JSON: an enabled flag defaulting to false and an untyped audio
 * track map.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentTextToSpeechContent(
    @Json(name = "enabled") val enabled: Boolean? = false,
    @Json(name = "audio_track") val audioTrackMap: Map<String, Any>? = null
)
