/*
 * Wraps an optional default sharing configuration found under the JSON key "default".
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class OfferedArticleSharingConfigurations(@Json(name = "default") val default: OfferedArticleSharingConfigurationDefault? = null)
