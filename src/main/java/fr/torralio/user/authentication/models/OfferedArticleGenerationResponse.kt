/*
 * Holds the single url value taken from a JSON object's "url" key.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferedArticleGenerationResponse(
    @Json(name = "url")
    val url: String
)
