/*
 * Moshi model holding the nullable list of ids read from newsletters_ids.
 */
package fr.torralio.user.newsletters.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewslettersIds(
    @Json(name = "newsletters_ids")
    val newslettersIds: List<String>?
)
