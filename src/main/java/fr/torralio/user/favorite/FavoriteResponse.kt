package fr.torralio.user.favorite

import unnamed.FV
import unnamed.vV

/**
 * articles is nullable, so a response without the key parses to null rather than failing.
 */
@FV(generateAdapter = true)
data class FavoriteResponse(
    @vV(name = "articles")
    val articles: List<Favorite>?
)
