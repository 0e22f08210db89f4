/*
 * Request body for a rating with optional content text, naming the page by id, type and web URL;
 * only content may be omitted.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateCommentSendRequest(

    @Json(name = "rating")
    val rating: Int,

    @Json(name = "content")
    val content: String? = null,

    @Json(name = "pageId")
    val pageId: String,

    @Json(name = "pageType")
    val pageType: String,

    @Json(name = "urlWeb")
    val urlWeb: String
)
