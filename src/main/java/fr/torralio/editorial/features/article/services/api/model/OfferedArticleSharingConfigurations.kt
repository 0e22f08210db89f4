package fr.torralio.editorial.features.article.services.api.model

import unnamed.Json
import unnamed.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * A missing "default" key yields a null default.
 */
data class OfferedArticleSharingConfigurations(@Json(name = "default") val default: OfferedArticleSharingConfigurationDefault? = null)
