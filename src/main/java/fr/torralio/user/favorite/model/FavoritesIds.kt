/*
 * Moshi model holding two nullable lists of string ids, read from the "articles" and
 * "favorites_ids" keys.
 */
package fr.torralio.user.favorite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritesIds(

    @Json(name = "articles")
    val articles: List<String>?,

    @Json(name = "favorites_ids")
    val favoritesIds: List<String>?
)
