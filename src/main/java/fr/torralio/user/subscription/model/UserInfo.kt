/*
 * Holds an optional email from the JSON key email, null when absent.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserInfo (
    @Json(name = "email") val email: String? = null
)
