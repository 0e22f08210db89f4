/*
 * Holds seven optional pattern strings read from configuration JSON under the keys named in @Json;
 * each stays null when its key is absent, and the object can be passed between Android components
 * as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class UniversalLinksConfiguration(
    @Json(name = "article_regex_named") val articleRegexNamed: String? = null,
    @Json(name = "weekend_regex") val weekendRegex: String? = null,
    @Json(name = "stories_regex") val storiesPageRegex: String? = null,
    @Json(name = "reveil_regex") val reveilRegex: String? = null,
    @Json(name = "live_regex") val liveRegex: String? = null,
    @Json(name = "password_lost_regex") val passwordLostRegex: String? = null,
    @Json(name = "password_reset_regex") val passwordResetRegex: String? = null,
) : Parcelable
