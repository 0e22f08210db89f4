/*
 * Models the two JSON token kinds, access and refresh, each holding a token string and an
 * expiration date; both pass that expiration up as the shared base date.
 */
package fr.torralio.foundation.network

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

abstract class JWToken(val date: Date) {

    @JsonClass(generateAdapter = true)
    data class AccessToken(
        @Json(name = "token") val token: String,
        @Json(name = "expiration_date") val expirationDate: Date
    ) : JWToken(expirationDate)

    @JsonClass(generateAdapter = true)
    data class RefreshToken(
        @Json(name = "token") val token: String,
        @Json(name = "expiration_date") val expirationDate: Date
    ) : JWToken(expirationDate)
}
