package fr.torralio.editorial.features.article.services

import com.squareup.moshi.JsonClass

/**
 * Reading data
 *
 * @property anchor its optional anchor string
 * @property value its value
 */

@JsonClass(generateAdapter = true)
data class ReadingData(
    val anchor: String? = null,
    val value: Int
)
