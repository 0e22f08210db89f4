/*
 * Holds the account-related URL strings read from a configuration JSON object, each optional and
 * null when its key is absent. Parcelable lets the whole set be passed between Android components
 * in one piece.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UrlsUserConfiguration(
    @Json(name = "login")
    val login: String? = null,
    @Json(name = "silent_login")
    val silentLogin: String? = null,
    @Json(name = "signup")
    val signup: String? = null,
    @Json(name = "user_info")
    val userInfo: String? = null,
    @Json(name = "password_reset_request")
    val passwordResetRequest: String? = null,
    @Json(name = "password_reset_change")
    val passwordResetChange: String? = null,
    @Json(name = "password_change")
    val passwordChange: String? = null,
    @Json(name = "google_refresh_token")
    val googleRefreshToken: String? = null,
    @Json(name = "google_login")
    val googleLogin: String? = null,
    @Json(name = "google_silent_login")
    val googleSilentLogin: String? = null,
    @Json(name = "google_signup")
    val googleSignup: String? = null,
    @Json(name = "web_account")
    val webAccount: String? = null,
    @Json(name = "web_newsletters")
    val webNewsletters: String? = null,
) : Parcelable
