/*
 * Holds an optional rating and optional comment content, each defaulting to null.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateCommentStatusResponse(

    @Json(name = "rating")
    val rating: Int? = null,

    @Json(name = "content")
    val content: String? = null
)
