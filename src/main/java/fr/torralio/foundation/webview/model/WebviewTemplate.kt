/*
 * Holds one template's optional content string and hash, both defaulting to null.
 */
package fr.torralio.foundation.webview.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebviewTemplate(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "hash")
    val hash: String? = null
)
