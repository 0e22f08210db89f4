/*
 * Holds the texts, deeplinks and register source of a subscription incitement read from JSON. Each
 * of the nine properties is optional and is null when its key is absent.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter asks Moshi for a generated adapter, SubscriptionIncitementJsonAdapter, which
 * maps the snake_case JSON names to these properties.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionIncitement(
    @Json(name = "title_text")
    val titleText: String? = null,
    @Json(name = "subtitle_text")
    val subtitleText: String? = null,
    @Json(name = "subscription_text")
    val subscriptionText: String? = null,
    @Json(name = "subscription_deeplink")
    val subscriptionDeeplink: String? = null,
    @Json(name = "footer_text")
    val footerText: String? = null,
    @Json(name = "footer_deeplink")
    val footerDeeplink: String? = null,
    @Json(name = "login_text")
    val loginText: String? = null,
    @Json(name = "login_underlined_text")
    val loginUnderlinedText: String? = null,
    @Json(name = "register_source")
    val registerSource: String? = null
)
