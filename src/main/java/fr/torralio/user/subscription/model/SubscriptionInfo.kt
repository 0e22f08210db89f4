/*
 * Declares a subscription record read from JSON under snake_case keys; productId and active are
 * required, and services defaults to an empty list.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionInfo(
    @Json(name = "product_id") val productId: String,
    @Json(name = "product_code") val productCode: String?,
    @Json(name = "selection_code") val selectionCode: String?,
    @Json(name = "active") val active: Boolean,
    @Json(name = "services") val services: List<String>? = emptyList(),
)
