/*
 * Holds analytics configuration read from JSON with Moshi: lists of event tags, several kinds of
 * property maps, error filters and free-form maps, each keyed by string. Every field is optional
 * and defaults to null, so any subset of keys may appear, and AnalyticsDataJsonAdapter converts it
 * both ways.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsData(
    @Json(name = "events")
    val events: Map<String, List<AnalyticsElementTag>>? = null,
    @Json(name = "identification_properties")
    val identificationProperties: Map<String, AnalyticsProperties>? = null,
    @Json(name = "user_properties")
    val userProperties: Map<String, AnalyticsNullableProperties>? = null,
    @Json(name = "events_base_properties")
    val eventsBaseProperties: Map<String, AnalyticsProperties>? = null,
    @Json(name = "sources_maps")
    val sourcesMaps: Map<String, Any>? = null,
    @Json(name = "sharing_services_maps")
    val sharingServicesMaps: Map<String, Any>? = null,
    @Json(name = "errors_filters")
    val errorsFilters: Map<String, ErrorFilters>? = null,
    @Json(name = "subscription")
    val subscription: Map<String, Any>? = null,
)
