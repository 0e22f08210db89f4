/*
 * Holds an access token and a refresh token, read from and written to JSON under snake_case keys.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.foundation.network.JWToken

@JsonClass(generateAdapter = true)
class Authorization(
    @Json(name = "access_token") val accessToken: JWToken.AccessToken,
    @Json(name = "refresh_token") val refreshToken: JWToken.RefreshToken
)
