/*
 * Declares a JSON model of five optional texts, each defaulting to null, whose JSON keys come from
 * companion constants. @JsonClass asks Moshi's code generator to build its adapter.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for the authentication incitement
 */
@JsonClass(generateAdapter = true)
data class AuthenticationIncitement(
    @Json(name = KEY_TITLE_TEXT) val titleText: String? = null,
    @Json(name = KEY_SUBTITLE_TEXT) val subtitleText: String? = null,
    @Json(name = KEY_LOGIN_TEXT) val loginText: String? = null,
    @Json(name = KEY_SIGNUP_TEXT) val signupText: String? = null,
    @Json(name = KEY_REGISTER_SOURCE) val registerSource: String? = null,
) {
    companion object {
        internal const val KEY_TITLE_TEXT = "title_text"
        internal const val KEY_SUBTITLE_TEXT = "subtitle_text"
        internal const val KEY_LOGIN_TEXT = "login_text"
        internal const val KEY_SIGNUP_TEXT = "signup_text"
        internal const val KEY_REGISTER_SOURCE = "register_source"
    }
}
