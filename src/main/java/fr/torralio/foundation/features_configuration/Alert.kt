/*
 * Holds an alert decoded from JSON: a required type, which is a String under the AlertType alias,
 * and a required title, plus an optional subtitle, deeplink template and analytics tag lists.
 */
package fr.torralio.foundation.features_configuration

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import kotlin.String as AlertType
import com.squareup.moshi.Json

data class Alert(
    @Json(name = "type") val type: AlertType,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "deeplink_template") val deeplinkTemplate: String?,
    @Json(name = "visibility_event") val visibilityEvent: List<AnalyticsElementTag>?,
    @Json(name = "click_event") val clickEvent: List<AnalyticsElementTag>?
)
