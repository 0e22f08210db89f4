/*
 * Wrapper holding an optional set of sharing configurations read from sharing_configurations, null
 * when absent.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferedArticle(
    @Json(name = "sharing_configurations") val sharingConfigurations: OfferedArticleSharingConfigurations? = null
)
