/*
 * Pairs an element identifier with its element type; both are optional strings defaulting to null.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ReadHistoryStatus(
    @Json(name = "elementId") val elementId: String? = null,
    @Json(name = "elementType") val elementType: String? = null)
