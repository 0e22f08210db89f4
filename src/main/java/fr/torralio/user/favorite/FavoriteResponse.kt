package fr.torralio.user.favorite

import com.squareup.moshi.JsonClass as FV
import com.squareup.moshi.Json as vV

/**
 * articles is nullable, so a response without the key parses to null rather than failing.
 */
@FV(generateAdapter = true)
data class FavoriteResponse(
    @vV(name = "articles")
    val articles: List<Favorite>?
)
