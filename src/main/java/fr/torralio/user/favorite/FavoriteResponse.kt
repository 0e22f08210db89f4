/*
 * A response whose articles list may be absent or null.
 */
package fr.torralio.user.favorite

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FavoriteResponse(
    @Json(name = "articles")
    val articles: List<Favorite>?
)
