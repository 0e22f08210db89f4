/*
 * Holds the live feature's settings: a contribution template URL plus name and question character
 * limits, each null when its key is absent.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
    @Json(name = "contribution_template_url") val contributionTemplateUrl: String? = null,
    @Json(name = "max_char_name") val maxCharName: Int? = null,
    @Json(name = "max_char_question") val maxCharQuestion: Int? = null,
)
