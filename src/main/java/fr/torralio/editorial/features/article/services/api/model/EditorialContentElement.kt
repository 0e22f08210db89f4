/*
 * Holds one editorial content item as decoded from JSON, each Kotlin property bound to a
 * snake_case JSON key through @Json.
 */
package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.foundation.illustration.ReusableIllustration
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any key may be absent; isPremium is the only non-nullable
 * property and defaults to false.
 */
@JsonClass(generateAdapter = true)
data class EditorialContentElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "publication_date") val publicationDate: Date? = null,
    @Json(name = "is_premium") val isPremium: Boolean = false,
    @Json(name = "url") val url: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "editorial_illustration") val illustration: ReusableIllustration? = null,
    @Json(name = "reading_data") val readingData: ReadingDataElement? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "authors") val authors: List<String>? = null,
    @Json(name = "editorial_nature") val editorialNature: String? = null,
    @Json(name = "editorial_type") val editorialType: List<String>? = null
)
