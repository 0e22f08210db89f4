package fr.torralio.foundation.webview.model

import unnamed.Json
import unnamed.JsonClass

/**
 * Both fields default to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class WebviewTemplate(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "hash")
    val hash: String? = null
)
