/*
 * Text-to-speech settings for an article: enabled defaults to false and the audio_track map
 * defaults to null when absent.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleTextToSpeechContent(@Json(name = "enabled") val enabled: Boolean = false,
                                      @Json(name = "audio_track") val audioTrackMap: Map<String, Any>? = null)
