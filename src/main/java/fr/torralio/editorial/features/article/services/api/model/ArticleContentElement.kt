/*
 * Identifier, publication date, premium flag and URL of an article, read from JSON; a missing
 * is_premium key means not premium, and other missing keys leave null.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ArticleContentElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "publication_date") val publicationDate: Date? = null,
    @Json(name = "is_premium") val isPremium: Boolean = false,
    @Json(name = "url") val url: String? = null
)
